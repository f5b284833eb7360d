// Stands in for material MaterialShapeDrawable's private drawableState (R8 fields e, e.b, e.l and method l()),
// read through the drawable's public API.
package app.helper

import com.google.android.material.shape.MaterialShapeDrawable

/** The elevation overlay of a drawable: present only while the overlay is enabled. */
class ShapeElevationOverlay(@JvmField val a: Boolean)

class ShapeDrawableState(private val drawable: MaterialShapeDrawable) {
    val b: ShapeElevationOverlay?
        get() = if (drawable.isElevationOverlayEnabled) ShapeElevationOverlay(true) else null

    var l: Float
        get() = drawable.parentAbsoluteElevation
        set(value) {
            drawable.parentAbsoluteElevation = value
        }
}

val MaterialShapeDrawable.e: ShapeDrawableState
    get() = ShapeDrawableState(this)

fun MaterialShapeDrawable.l() = invalidateSelf()
