// Stands in for the migrations transform of androidx.datastore DataMigrationInitializer.runMigrations.
package datastore

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation

class MigrationsTransform(
    private val migrations: List<*>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(data: Any?): Any? {
        var startingData = data
        for (migration in migrations) {
            val m = migration as DataMigration<Any?>
            if (m.shouldMigrate(startingData)) {
                cleanUps.add { m.cleanUp() }
                startingData = m.migrate(startingData)
            }
        }
        return startingData
    }
}
