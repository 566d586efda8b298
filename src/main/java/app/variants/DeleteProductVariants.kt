/*
 * Final job for one page of deletion events: passes the variant ids parsed from that page to
 * deviceQueries.markSynced and queues nothing further.
 */
package app.variants

import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 *  Sync Job to handle deleting of product variants by id
 */

class DeleteProductVariants(private val ids: List<Long>) :
    SyncJob(
        SyncJobType.DELETE_PRODUCT_VARIANTS,
        SyncEntityType.VARIANTS
    ) {
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        context.store.deviceQueries.markSynced(ids)
        return emptyList()
    }
}
