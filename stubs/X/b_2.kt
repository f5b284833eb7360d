// Stands in for the produceFile lambda of androidx.datastore PreferenceDataStoreFactory (R8 name X.b_2).
package X

import java.io.File

class b_2(private val produceFile: () -> File) {
    fun a(): Any? = produceFile()
}
