package app.addon

import admin.models.AddonSubscription
import admin.models.AddonSubscriptionMapper
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger

/**
 * A job that handles fetching all RetailAddonSubscriptions from the admin API.
 */
public class FetchRetailAddonSubscriptionsJob(
  // Used for pagination
  private val token: String? = null,
  // The local accumulated list of subscriptions. Used to account for pagination.
  private val subscriptions: MutableList<AddonSubscription> = mutableListOf(),
) :
  AdminApiJob(
      SyncJobType.FETCH_RETAIL_ADDON_SUBSCRIPTIONS,
      SyncEntityType.RETAIL_ADDON_SUBSCRIPTIONS,
    ) {

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    // Pages are fetched 50 at a time; a null token requests the first page.
    val result =
      services.client.subscriptionApi
        .fetchAddOnSubscriptions(50, token)
    // On failure the mapped error jobs are returned and nothing already accumulated is persisted.
    result.exceptionOrNull()
      ?.let { return ErrorMapper.mapOperationError(this, it, services.client.token, services.executor.flagStore.isPaused()) }
    val resultPage = result.getOrThrow()
    val mappedResults = resultPage.items.map { AddonSubscriptionMapper.map(it) }
    // Each page is appended to the list shared with the next job, so the final job holds every
    // page.
    subscriptions += mappedResults
    // Past 2000 entries this only logs; fetching and accumulating continue.
    if (subscriptions.size >= 2000) {
      SyncLogger.log(
        TAG,
        "The list of subscriptions has exceeded the limit of 2000 entries.",
      )
    }
    return buildList {
      // If there are more subscriptions to fetch, add a job to fetch them.
      if (resultPage.hasNextPage == true) {
        FetchRetailAddonSubscriptionsJob(
          token = resultPage.cursor,
          subscriptions = subscriptions,
        )
          .also(::add)
      } else {
        PersistRetailAddonSubscriptionsJob(subscriptions)
          .also(::add)
      }
    }
  }

  private companion object {
    private const val TAG = "FetchRetailAddonSubscriptionsJob"
  }
}
