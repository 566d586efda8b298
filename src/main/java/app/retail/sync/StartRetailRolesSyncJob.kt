/*
 * Starts a retail role sync by picking which fetch jobs to queue from two optional preflight
 * statuses. The roles status decides the new-roles fetch and the others status decides the
 * deletion fetch. For each, a missing status or missing flag means fetching from that job's stored
 * default instant, true means fetching from the status's dateChecked, and false means skipping
 * with a log line. Skipped jobs are null and dropped by listOfNotNull, so the result holds zero,
 * one or two jobs, the new-roles fetch first.
 */
package app.retail.sync

import app.drataro.PreflightSyncStatus
import app.jobs.AppServices
import app.jobs.JobManager.Listener
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncLogger

class StartRetailRolesSyncJob(
    private val rolesPreflight: PreflightSyncStatus? = null,
    private val othersPreflight: PreflightSyncStatus? = null,
) : SyncJob(JobName.START_SYNC_RETAIL_ROLES, SyncEntityType.RETAIL_ROLES) {

    /**
     * Both lastSyncInstant reads run before their when checks, even in branches that never use the
     * result.
     */
    override suspend fun execute(context: AppServices, listener: Listener?): List<SyncJob> {
        return listOfNotNull(
            FetchNewRetailRolesJob.lastSyncInstant(context).let { defaultSince ->
                when {
                    // This also covers a null status, since the safe call then gives null, so
                    // later branches can use rolesPreflight as non-null.
                    rolesPreflight?.isUpdateRequired == null -> FetchNewRetailRolesJob(
                        since = defaultSince,
                        nextPageToken = null,
                    ).also {
                        val name = FetchNewRetailRolesJob::class.simpleName
                        rolesPreflight?.mostRecentUpdated
                        rolesPreflight?.isFullSyncRequired

                        SyncLogger.i(
                            "PreflightSyncJob",
                            "Creating $name because status was null and we fallback to always syncing."
                        )
                    }

                    // The start comes from the preflight's dateChecked, not the stored sync start
                    // time.
                    rolesPreflight.isUpdateRequired == true -> FetchNewRetailRolesJob(
                        since = rolesPreflight.dateChecked,
                        nextPageToken = null,
                    ).also {
                        val name = FetchNewRetailRolesJob::class.simpleName
                        rolesPreflight.mostRecentUpdated
                        rolesPreflight.isFullSyncRequired

                        SyncLogger.i(
                            "PreflightSyncJob",
                            "Creating $name because preflight indicated their were changes."
                        )
                    }

                    // Logs the skip and gives null, which listOfNotNull then drops. For example,
                    // false here with a null others status returns only the deletion fetch.
                    rolesPreflight.isUpdateRequired == false -> null.also {
                        val name = FetchNewRetailRolesJob::class.simpleName
                        SyncLogger.i(
                            "PreflightSyncJob",
                            "Skipping the creation of $name because preflight indicated their were no changes.",
                        )

                    }

                    else -> null
                }
            },
            FetchDeletedRetailRolesJob.lastSyncInstant(context).let { defaultSince ->
                when {
                    // Same rule as the roles branch: a null status or null flag falls back to the
                    // stored last modified time, or the epoch when none is stored.
                    othersPreflight?.isUpdateRequired == null -> FetchDeletedRetailRolesJob(
                        since = defaultSince,
                        nextPageToken = null,
                    ).also {
                        val name = FetchDeletedRetailRolesJob::class.simpleName
                        othersPreflight?.mostRecentUpdated
                        othersPreflight?.isFullSyncRequired

                        SyncLogger.i(
                            "PreflightSyncJob",
                            "Creating $name because status was null and we fallback to always syncing."
                        )
                    }

                    // The deletion fetch then starts at the other preflight's dateChecked.
                    othersPreflight.isUpdateRequired == true -> FetchDeletedRetailRolesJob(
                        since = othersPreflight.dateChecked,
                        nextPageToken = null,
                    ).also {
                        val name = FetchDeletedRetailRolesJob::class.simpleName
                        othersPreflight.mostRecentUpdated
                        othersPreflight.isFullSyncRequired

                        SyncLogger.i(
                            "PreflightSyncJob",
                            "Creating $name because preflight indicated their were changes."
                        )
                    }

                    // Skips the deletion fetch and logs it, so no deletions are read this run.
                    othersPreflight.isUpdateRequired == false -> null.also {
                        val name = FetchDeletedRetailRolesJob::class.simpleName
                        SyncLogger.i(
                            "PreflightSyncJob",
                            "Skipping the creation of $name because preflight indicated their were no changes.",
                        )

                    }

                    else -> null
                }
            },
        )
    }
}
