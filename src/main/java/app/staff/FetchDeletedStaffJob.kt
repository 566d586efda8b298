/*
 * Fetches one page of up to 50 deleted staff since startAt, from one of two admin API queries
 * picked by two beta flags. Each successful page first moves the repository's lastSyncTime forward
 * to the newest timestamp in the page. It then yields a DeleteStaffJob for the page's ids and,
 * while more pages may exist, another FetchDeletedStaffJob with the same startAt and the page's
 * cursor. Failures go to ErrorMapper instead of producing jobs.
 */
package app.staff

import app.admin.IdConverter
import app.admin.PageResult
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.epoch
import app.jobs.isAfter
import com.admin.queries.PaginatedDeletedStaffMembersForLocationQuery
import com.admin.queries.PaginatedDeletionEventsQuery
import kotlinx.datetime.Instant

class FetchDeletedStaffJob constructor(
  private val startAt: Instant?,
  private val cursor: String?,
) : AdminApiJob(SyncJobType.FETCH_DELETED_STAFF, SyncEntityType.STAFF) {

  override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
    // Without a start time nothing is fetched and the chain stops with no follow-up jobs.
    startAt ?: return emptyList()
    val profile = services.executor.profileStore.loadProfile()
    // The profile is loaded a second time only when the first flag is set
    val useDeletionEvents = profile?.getBetaFlag22() != true ||
      services.executor.profileStore.loadProfile()?.getBetaFlag23() == true

    // Deletion events are used unless flag 22 is set and flag 23 is not. For example, flag 22 true
    // and flag 23 false picks the per-location deleted-staff query.
    return if (useDeletionEvents) {
      services.client.staffApi.fetchStaffDeletionEventsPage(50, cursor, startAt)
        .onSuccess { page ->
          page.advanceWatermark(services, DeletionEventOccurredAtSelector)
        }
        .map { page -> page.buildJobs(DeletionEventSubjectIdSelector) }
    } else {
      services.client.staffApi.fetchDeletedStaffMembers(
        services.settings.locationId,
        startAt,
        50,
        cursor,
      )
        .onSuccess { page ->
          page.advanceWatermark(services, DeletedStaffUpdatedAtSelector)
        }
        .map { page -> page.buildJobs(DeletedStaffIdSelector) }
    }
      .getOrElse { error ->
        ErrorMapper.mapOperationError(this, error, services.client.token, services.executor.flagStore.isPaused())
      }
  }

  /**
   * Folds the page to its latest selector timestamp, which is null for an empty page. It writes
   * lastSyncTime only when isAfter reports that maximum as later than the stored time, so an older
   * page never rewinds it.
   */
  private fun <T> PageResult<T>.advanceWatermark(services: AppServices, selector: (T) -> Instant) {
    val maxInstant = items.fold<T, Instant?>(null) { acc, item ->
      val timestamp = selector(item)
      when {
        // For example, timestamps 10:00, 12:00 and 11:00 fold to 12:00.
        acc == null || acc < timestamp -> timestamp
        else -> acc
      }
    }

    val repository = services.store.syncRepository
    if (maxInstant isAfter repository.lastSyncTime) {
      repository.lastSyncTime = maxInstant
    }
  }

  private fun <T> PageResult<T>.buildJobs(selector: (T) -> Long): List<SyncJob> {
    val ids = items.map(selector)
    // A DeleteStaffJob is always added, even for an empty page; listOfNotNull drops only a missing
    // next page.
    return listOfNotNull(
      DeleteStaffJob(ids = ids),
      nextPage(),
    )
  }

  // An unknown hasNextPage is treated as "more pages available"
  private fun <T> PageResult<T>.nextPage(): FetchDeletedStaffJob? {
    return if (hasNextPage != false) {
      FetchDeletedStaffJob(startAt = startAt, cursor = this.cursor)
    } else {
      null
    }
  }

  companion object {
    /**
     * Falls back to the epoch when no sync time has been stored yet.
     */
    fun fetchLastSyncTime(state: AppServices): Instant {
      return state.store.syncRepository.lastSyncTime ?: Instant.epoch()
    }
  }
}

private object DeletedStaffUpdatedAtSelector : (PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember) -> Instant {
  override fun invoke(item: PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember): Instant = item.updatedAt
}

private object DeletedStaffIdSelector : (PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember) -> Long {
  override fun invoke(item: PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember): Long = IdConverter.toLong(item.id)
}

private object DeletionEventOccurredAtSelector : (PaginatedDeletionEventsQuery.Node) -> Instant {
  override fun invoke(item: PaginatedDeletionEventsQuery.Node): Instant = item.occurredAt
}

private object DeletionEventSubjectIdSelector : (PaginatedDeletionEventsQuery.Node) -> Long {
  override fun invoke(item: PaginatedDeletionEventsQuery.Node): Long = IdConverter.toLong(item.subjectId)
}
