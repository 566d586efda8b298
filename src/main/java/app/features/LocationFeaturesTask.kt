/*
 * Fetches the location's feature list through the admin API and maps each entry to its name with
 * featureName. On success it schedules a NotifyLocationFeaturesTask with those names. On failure
 * it returns whatever follow-up jobs ErrorMapper builds from the error, the client token and the
 * paused flag.
 */
package app.features

import admin.models.featureName
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

internal class LocationFeaturesTask :
    AdminApiJob(
        SyncJobType.FETCH_LOCATION_FEATURES,
        SyncEntityType.LOCATION_FEATURES
    ) {
    override suspend fun execute(context: AppServices, caller: JobManager.Listener?): List<SyncJob> {
        // Despite its name, this holds the location ID from settings and is the only argument to
        // the fetch.
        val timeout = context.settings.locationId
        val api = context.client.locationFeaturesApi
        return api.fetchLocationFeatures(timeout)
            .map { locationFeaturesList ->
                val locationFeatures = locationFeaturesList.map { featureName(it) }
                listOf(NotifyLocationFeaturesTask(locationFeatures))
            }
            .getOrElse { ex ->
                ErrorMapper.mapOperationError(this, ex, context.client.token, context.executor.flagStore.isPaused())
            }
    }
}
