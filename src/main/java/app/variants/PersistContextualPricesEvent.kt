/*
 * A sync job that writes a batch of variant contextual prices to local storage through
 * saveVariantPrices.
 */
package app.variants

import com.admin.fragment.VariantContextualPrice
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class PersistContextualPricesEvent(
  private val variantContextualPrices: List<VariantContextualPrice>,
) : SyncJob(SyncJobType.PERSIST_PRODUCT_VARIANT_CONTEXTUAL_PRICES, SyncEntityType.VARIANTS) {
  override suspend fun execute(
    context: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    context.store.deviceQueries.saveVariantPrices(variantContextualPrices)
    // Returning an empty list queues no follow-up jobs after the prices are saved.
    return emptyList()
  }
}
