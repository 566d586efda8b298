/*
 * Fetches recommended apps from the admin API, converts each one, and on success returns a single
 * job that hands them on; a failed fetch is mapped through mapOperationError with the client token
 * and the paused flag.
 */
package app.recommendations

import admin.models.toProductRecommendationApp
import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class RecommendationAppsFetcher : AdminApiJob(
  SyncJobType.FETCH_PRODUCT_RECOMMENDATION_APPS,
  SyncEntityType.PRODUCT_RECOMMENDATION_APPS
) {
  override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> =
    services.client.recommendationApi.fetchRecommendedApps()
      .map { recommendations ->
        val apps = recommendations.map {
          it.toProductRecommendationApp()
        }
        // An empty fetch still yields the notify job, with an empty list.
        listOf(NotifyRecommendationApps(apps))
      }
      .getOrElse { error ->
        mapOperationError(error, services.client.token, services.executor.flagStore.isPaused())
      }
}
