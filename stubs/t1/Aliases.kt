// Stands in for material's shape classes under their R8 names (t1.d_2, t1.i_2, t1.g_2): aliases of the real served classes.
package t1

typealias d_2 = com.google.android.material.shape.CutCornerTreatment
typealias i_2 = com.google.android.material.shape.RoundedCornerTreatment
typealias g_2 = com.google.android.material.shape.MaterialShapeDrawable
