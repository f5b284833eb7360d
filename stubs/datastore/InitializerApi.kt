// Stands in for androidx.datastore's InitializerApi (internal there): updateData.
package datastore

interface InitializerApi {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
