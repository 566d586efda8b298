/*
 * Starts a staff sync by choosing which fetch jobs to queue and returning them with a notifier and
 * one of two ElroTo jobs. Each status decides its own fetch. An update-required status yields a
 * fetch from that status's checked date, and a no-update status yields none. A null status falls
 * back to fetching from the stored last sync time. New-staff fetching reads preflightStatus,
 * deleted-staff fetching reads memberStatus, and forceSync picks InitialElroTo over
 * ReconcileElroTo.
 */
package app.staff

import app.drataro.PreflightSyncStatus
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncLogger
import app.elroto.InitialElroTo
import app.elroto.ReconcileElroTo

/**
 * PreflightSync is used to decide if a sync is necessary.
 */
class StartSyncStaffJob(private val forceSync: Boolean = false, private val preflightStatus: PreflightSyncStatus? = null, private val memberStatus: PreflightSyncStatus? = null) : SyncJob(
    JobName.START_SYNC_STAFF,
    SyncEntityType.STAFF,
) {
    override suspend fun execute(
        context: JobContext,
        injector: JobManager.Listener?
    ): List<SyncJob> {
        // listOfNotNull drops a skipped fetch. When both statuses report no changes, only the
        // notifier and the ElroTo job are returned.
        return listOfNotNull(
            createFetchNewStaffJob(context, preflightStatus),
            createFetchDeletedStaffJob(context, memberStatus),
            StaffNotifier(),
            if(forceSync) InitialElroTo() else ReconcileElroTo(),
        )
    }

    /**
     * Determines whether a fetch all staff jobs are needed, or if there is no need to check since
     * nothing is changing.
     */
    private suspend fun createFetchNewStaffJob(
        context: JobContext,
        preflightStatus: PreflightSyncStatus?
    ): FetchNewStaffJob? {
        // This runs before the branch, but only the null branch uses it. With nothing stored it is
        // the epoch.
        val since = FetchNewStaffJob.fetchLastSyncTime(context)
        val jobName = FetchNewStaffJob::class.simpleName

        // A null status makes the safe call yield null, so it lands in the fallback branch rather
        // than being skipped.
        return when(preflightStatus?.isUpdateRequired) {
            true -> {
                val (_, dateChecked, mostRecentUpdated, fullSyncRequired) = preflightStatus

                SyncLogger.i(
                    "PreflightSyncJob",
                    "Creating $jobName because preflight indicated their were changes."
                )
                // The status's dateChecked replaces the stored last sync time. A null cursor
                // starts paging at the first page.
                FetchNewStaffJob(since = dateChecked, cursor = null)
            }

            false -> {
                SyncLogger.i(
                    "PreflightSyncJob",
                    "Skipping the creation of $jobName because preflight indicated their were no changes."
                )
                null
            }

            null -> {
                // Always sync for fallback
                val mostRecentUpdated = preflightStatus?.mostRecentUpdated
                val fullSyncRequired = preflightStatus?.isFullSyncRequired

                SyncLogger.i(
                    "PreflightSyncJob",
                    "Creating $jobName because status was null and we fallback to always syncing."
                )
                // For example, with no status and no stored timestamp, since is the epoch, so
                // paging starts at the first page from the earliest instant.
                FetchNewStaffJob(since, null)
            }
        }
    }


    /**
     * Determines whether a job fetching deleted staff members is needed.
     */
    private suspend fun createFetchDeletedStaffJob(
        context: JobContext,
        memberStatus: PreflightSyncStatus?
    ): FetchDeletedStaffJob? {
        // This uses FetchDeletedStaffJob's own lookup, and only the null branch below uses it.
        val since = FetchDeletedStaffJob.fetchLastSyncTime(context)
        val jobName = FetchDeletedStaffJob::class.simpleName

        return when (memberStatus?.isUpdateRequired) {

            true -> {
                val (_, dateChecked, mostRecentUpdated, fullSyncRequired) = memberStatus

                SyncLogger.i(
                    "PreflightSyncJob",
                    "Creating $jobName because preflight indicated their were changes."
                )
                // The deleted-staff fetch begins at the status's checked date with no cursor.
                FetchDeletedStaffJob(startAt = dateChecked, cursor = null)
            }

            false -> {
                SyncLogger.i(
                    "PreflightSyncJob",
                    "Skipping the creation of $jobName because preflight indicated their were no changes."
                )
                null
            }

            null -> {
                // Always sync for fallback
                val mostRecentUpdated = memberStatus?.mostRecentUpdated
                val fullSyncRequired = memberStatus?.isFullSyncRequired

                SyncLogger.i(
                    "PreflightSyncJob",
                    "Creating $jobName because status was null and we fallback to always syncing."
                )
                // This mirrors the new-staff fallback: a missing memberStatus still queues a
                // deleted-staff fetch from the stored time.
                FetchDeletedStaffJob(since, null)
            }

        }
    }



}
