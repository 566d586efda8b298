/*
 * Builds at most one DeleteProducts job from a map of product ids to cutoff instants. It keeps
 * only the loaded products whose update time is not later than their cutoff, and returns an empty
 * list when none qualify.
 */
package app.integrity

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import kotlinx.datetime.Instant

class DeleteUnpublishedProductsTask(
    private val unpublishedProducts: Map<Long, Instant>,
) : SyncJob(SyncJobType.DELETE_UNPUBLISHED_PRODUCTS, SyncEntityType.PRODUCTS) {

    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val candidateIds = unpublishedProducts.keys.toList()
        return context.store.deviceQueries.loadOptionsFor(candidateIds, true)
            .filter { product ->
                val expiresAt = unpublishedProducts[product.id]
                // A cutoff of 10:00 with updatedAt 10:05 fails this check, so that product is left
                // alone.
                expiresAt != null && expiresAt >= product.updatedAt
            }
            .map { it.id }
            .takeIf { it.isNotEmpty() }
            ?.let { listOf(DeleteProducts(it)) }
            .orEmpty()
    }
}
