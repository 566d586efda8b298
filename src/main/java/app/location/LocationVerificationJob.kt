/*
 * Fetches the configured location from the admin API and turns its state into follow-up jobs. A
 * missing or inactive location yields one NotifyLocationInvalidJob. An active location with a
 * non-empty metafield value yields locale update jobs, and fetch errors go to ErrorMapper instead.
 */
package app.location

import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.JobRef
import app.jobs.Logger2
import app.jobs.SyncJob
import app.locale.LocationLocaleSync
import app.locale.LocaleUpdateTask

class LocationVerificationJob() :
    AdminApiJob(
        JobName.FETCH_ACTIVE_LOCATION_FOR_VERIFICATION,
        JobRef.ACTIVE_LOCATION
    ) {


    /**
     * An active location whose locale is null or empty yields no jobs. For example, an active
     * location with value "fr" yields LocaleUpdateTask and LocationLocaleSync, both given "fr".
     */
    private fun buildJobsFor(location: com.admin.queries.LocationQuery.Location?): List<SyncJob> {
        val locale = location?.metafield?.value
        val state = classify(location)

        return when (state) {
            LocationActiveState.NOT_FOUND ->
                listOf(NotifyLocationInvalidJob(LocationReason.NOT_FOUND))

            LocationActiveState.NOT_ACTIVE ->
                listOf(NotifyLocationInvalidJob(LocationReason.NOT_ACTIVE))

            LocationActiveState.ACTIVE ->
                if (locale.isNullOrEmpty()) emptyList()
                else listOf(LocaleUpdateTask(locale), LocationLocaleSync(locale))
        }
    }


    /**
     * Null is tested first, so isActive is read only on a non-null location.
     */
    private fun classify(location: com.admin.queries.LocationQuery.Location?): LocationActiveState =
        when {
            location == null -> LocationActiveState.NOT_FOUND
            !location.isActive -> LocationActiveState.NOT_ACTIVE
            else -> LocationActiveState.ACTIVE
        }


    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        val config = context.settings.locationId

        return context.client.locationApi.fetchLocation(config).map { location ->
            Logger2.i(
                "FetchActiveLocationJob",
                "Location active: ${location?.isActive} : Location locale ${location?.metafield?.value}"
            )

            buildJobsFor(location)
        }.getOrElse { error ->
            ErrorMapper.mapOperationError(this, error, context.client.token, context.executor.flagStore.isPaused())
        }

    }
}
