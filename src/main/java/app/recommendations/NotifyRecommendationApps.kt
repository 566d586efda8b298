/*
 * Passes the given recommendation apps to the listener as pending entries and schedules no further
 * jobs; without a listener it does nothing.
 */
package app.recommendations

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.ProductRecommendationApp
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class NotifyRecommendationApps(
  private val apps: List<ProductRecommendationApp>
) : SyncJob(
  SyncJobType.NOTIFY_PRODUCT_RECOMMENDATION_APPS,
  SyncEntityType.PRODUCT_RECOMMENDATION_APPS
) {
  override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
    listener?.setPendingEntries(apps)
    return emptyList()
  }
}
