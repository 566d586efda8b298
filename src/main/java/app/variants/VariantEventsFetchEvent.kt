/*
 * Fetches published variant attribute events one page at a time, starting from publishedAt. Each
 * page yields a PersistVariantsEvent for its variants. While more pages remain and paging is not
 * stopped, it also yields a VariantEventsFetchEvent for the next cursor and page number. It also
 * updates device settings and a SyncWindow cursor, which resolvePublishedAt reads later.
 */
package app.variants

import admin.models.toVariant
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.storage.CheckProductsIntegrityInfo
import app.storage.Tagged
import app.storage.SyncWindow
import app.storage.unwrap
import app.storage.wrap
import kotlinx.datetime.Instant

class VariantEventsFetchEvent(
  val publishedAt: Instant,
  private val pageToken: String?,
  private val forceRefresh: Boolean = false,
  private val pageNumber: Int = 1,
) : AdminApiJob(SyncJobType.FETCH_PUBLISHED_VARIANT_EVENTS, SyncEntityType.VARIANTS) {
  override suspend fun execute(
    context: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    val sinceVersion = context.settings.locationId
    // The !! throws if fetchPending returns null.
    val gids = context.store.featureGroup.fetchPending()!!.map { it.name }

    // When paging is already stopped for this page number, the job makes no request.
    if (shouldStopPaging(SyncJobType.FETCH_PUBLISHED_VARIANT_EVENTS, pageNumber)) {
      return emptyList()
    }

    val features = context.executor.profileStore.loadProfile()
    // A missing profile counts as the flag being off.
    val featureEnabled = features != null && features.getBetaFlag3()

    val result =
      context.client.paginatedProductsApi
        .fetchOfflineVariantAttributesSince(
          50,
          sinceVersion,
          pageToken,
          publishedAt,
          gids,
          featureEnabled,
        )

    // Checked again after the request: once stopped, no further page is queued
    val stopped = shouldStopPaging(SyncJobType.FETCH_PUBLISHED_VARIANT_EVENTS, pageNumber)

    return result
      .map { nextPage ->
        val variants =
          nextPage.items.map {
            it.toVariant(sinceVersion)
          }

        context.store.deviceQueries.settings =
          CheckProductsIntegrityInfo(
            context.store.deviceQueries.settings.lastIncompleteProductsCheck,
            context.store.deviceQueries.settings.lastSyncPulledPublishedVariants || variants.isNotEmpty(),
          )

        context.store.deviceQueries.optionCursor = nextPage.ifNextPage(jobName.toString()) {
            Companion.wrap { SyncWindow(it, publishedAt, null) }
          }

        // For example, page 3 with hasNextPage true yields a persist job plus a fetch for page 4.
        // A null hasNextPage also continues, because only false ends paging.
        listOfNotNull(
          PersistVariantsEvent(variants),
          if (nextPage.hasNextPage != false && !stopped) {
            VariantEventsFetchEvent(
              publishedAt = publishedAt,
              pageToken = nextPage.cursor,
              forceRefresh = forceRefresh,
              pageNumber = pageNumber + 1,
            )
          } else {
            null
          },
        )
      }.getOrElse { error ->
        context.store.deviceQueries.status?.let {
          logSyncWindowError(this.jobType, it)
        }
        // ErrorMapper picks the returned jobs from the error, token and pause flag.
        ErrorMapper.mapOperationError(this, error, context.client.token, context.executor.flagStore.isPaused())
      }
  }

  companion object : Tagged<VariantEventsFetchEvent> {
    /**
     * Returns the stored cursor window's minDate, or productUpdateDate when none unwraps.
     */
    fun resolvePublishedAt(
      state: AppServices,
      productUpdateDate: Instant,
    ): Instant =
      Companion.unwrap {
        state.store.deviceQueries.optionCursor
      }?.minDate ?: productUpdateDate
  }

}
