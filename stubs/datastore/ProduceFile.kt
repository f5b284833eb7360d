// Stands in for the produceFile lambda of androidx.datastore PreferenceDataStoreFactory.
package datastore

import java.io.File

class ProduceFile(private val produceFile: () -> File) {
    fun invoke(): Any? = produceFile()
}
