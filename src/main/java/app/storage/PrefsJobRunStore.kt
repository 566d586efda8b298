/*
 * Tracks when each sync job last ran, storing an Instant under a key built from the job name.
 * updateAddonTime writes that Instant, getAddonTime reads it back, and saveAddon removes the entry
 * instead of storing anything.
 */
package app.storage

import app.coroutines.executor
import app.jobs.SyncJob
import kotlinx.datetime.Instant

/**
 * Keeps the last run time of each [SyncJob] in preferences.
 */
class PrefsJobRunStore(
    private val prefs: KeyValueStorage
) : SubscriptionStore {

    companion object {
        /**
         * For a job whose jobName() is "x" the key is "x-lastRunAt", so jobs with the same name
         * share one entry.
         */
        fun lastRunKey(job: SyncJob): String = "${job.jobName()}-lastRunAt"
    }

    override suspend fun saveAddon(
        addon: SyncJob
    ) {
        executor().runSuspending {
            prefs.remove(
                lastRunKey(job = addon)
            )
        }
    }

    override suspend fun updateAddonTime(
        addon: SyncJob,
        time: Instant
    ) {
        executor().runSuspending {
            prefs.putInstant(
                lastRunKey(job = addon),
                time
            )
        }
    }

    override suspend fun getAddonTime(
        addon: SyncJob
    ): Instant? =
        executor().runSuspending {
            prefs.getInstant(
                lastRunKey(job = addon)
            )
        }

}
