/*
 * Hands the fetched feature names to the job listener as warnings and schedules no follow-up jobs.
 */
package app.features

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

internal class NotifyLocationFeaturesTask constructor(private val locationFeatures: List<String>) :
    SyncJob(
        SyncJobType.NOTIFY_UPDATED_LOCATION_FEATURES,
        SyncEntityType.LOCATION_FEATURES
    ) {
    override suspend fun execute(context: AppServices, caller: JobManager.Listener?): List<SyncJob> {
        // With no listener the names are dropped, and the job still completes.
        caller?.setWarnings(locationFeatures)

        return listOf()
    }
}
