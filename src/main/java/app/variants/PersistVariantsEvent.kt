/*
 * A sync job that stores a list of variants, with their relations, in local storage through
 * saveProducts.
 */
package app.variants

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.serializers.VariantWithRelations

class PersistVariantsEvent(
  private val variants: List<VariantWithRelations>,
) : SyncJob(SyncJobType.PERSIST_PRODUCT_VARIANTS, SyncEntityType.VARIANTS) {
  override suspend fun execute(
    context: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    context.store.deviceQueries
      .saveProducts(variants)

    // No follow-up jobs; further paging comes from the fetch job that queued this one.
    return emptyList()
  }


}
