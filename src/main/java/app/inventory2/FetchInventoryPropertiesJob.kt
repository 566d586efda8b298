/*
 * Fetches quantity names from the admin API and converts each one with toInventoryQuantityName. On
 * success it returns one PersistInventoryPropertiesJob, so fetching and storing run as separate
 * jobs.
 */
package app.inventory2

import admin.models.toInventoryQuantityName
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.SyncJob

class FetchInventoryPropertiesJob :
    AdminApiJob(
        JobName.FETCH_INVENTORY_PROPERTIES,
        JobRef.INVENTORY_PROPERTIES
    ) {
    override suspend fun execute(
        context: JobContext,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        return context.client.quantityNamesApi.fetchQuantityNames().map { names ->
            val quantityNames = names.map {
                toInventoryQuantityName(it)
            }
            listOf(
                PersistInventoryPropertiesJob(
                    quantityNames = quantityNames
                )
            )
        }.getOrElse { error ->
            ErrorMapper.mapOperationError(this, error, context.client.token, context.executor.flagStore.isPaused())
        }
    }

}
