/*
 * Checks whether terminal location linking is enabled for this platform and build, stores that
 * answer in settings, and only when enabled fetches the configured location. The fetch result
 * becomes the next jobs: a persist job when a location maps, an error log plus user error report
 * when none does, or the error mapper's jobs when the call fails.
 */
package teldedor

import app.errors.ErrorMapper
import jobs.ErrorTag
import jobs.ReportUserErrorJob
import admin.models.TeldeDorLocationMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger

class FetchLocationSync(
    private val attempts: Int = 0,
) : AdminApiJob(
        SyncJobType.FETCH_STRIPE_TERMINAL_LOCATION,
        SyncEntityType.STRIPE_TERMINAL_LOCATION,
    ) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val platform = context.tracker.platform
        // A failed check and a null answer both count as disabled, so this error never stops the
        // job.
        val active = context.client.teldeDor.isStripeLocationLinked(platform, context.settings.buildNumber).getOrNull() ?: false
        // The flag is written before branching, so a disabled result is recorded even though no
        // fetch follows.
        context.settings.supportStripeTerminals = active
        // The location is only fetched while the terminal feature is enabled
        return if (!active) {
            emptyList()
        } else {
            context.client.teldeDor
                .fetchStripeLocation(context.settings.locationId)
                .map { location ->
                    val terminalLocation = location?.let { TeldeDorLocationMapper.toRemoteLocation(it) }
                    if (terminalLocation != null) {
                        listOf(PersistLocationSync(terminalLocation))
                    } else {
                        SyncLogger.logError(jobType.toString(), "Issue fetching stripe terminal location", LocationUnavailableException("TeldeDorLocationUnavailable"))
                        listOf(ReportUserErrorJob(ErrorTag.TeldeDorLocationUnavailable()))
                    }
                }.getOrElse { error ->
                    ErrorMapper.mapOperationError(this, error, context.client.token, context.executor.flagStore.isPaused())
                }
        }
    }
}
