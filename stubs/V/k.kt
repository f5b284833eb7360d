// Stands in for androidx.datastore InitializerApi (R8 name V.k): updateData under the name a.
package V

interface k {
    suspend fun a(transform: suspend (Any?) -> Any?): Any?
}
