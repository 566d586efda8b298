/*
 * Fetches the enabled beta flags for the tracker's platform and converts them with BetaFlagMapper.
 * It returns two jobs, one that persists the flags and one that publishes them to the listener. A
 * conversion failure ends with no jobs, and a fetch failure goes through mapOperationError.
 */
package app.galrario

import admin.models.BetaFlagMapper
import admin.models.GalraRio
import app.errors.mapOperationError
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger

class FetchGalraRioOperation : AdminApiJob(SyncJobType.FETCH_BETA_FLAGS, SyncEntityType.BETA_FLAGS) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // The build number is what the request sends as the expected flag count.
        val expectedFlagCount: Int = services.settings.buildNumber
        val platform = services.tracker.platform
        return services.client.galraRioApi.fetchGalraRio(GalraRio.getFlagNames(), platform, expectedFlagCount)
            .map { data ->
                try {
                    // Any exception thrown by the conversion is caught below, whatever its cause.
                    val betaFlagInfo = BetaFlagMapper.toGalraRio(data.enabledFlags)
                    listOf(
                        PersistGalraRio(betaFlagInfo),
                        NotifyGalraRioUpdated(betaFlagInfo)
                    )
                } catch (e: Exception) {
                    SyncLogger.error(jobType.toString(), "Beta flags count does not match the request", e)
                    // Result.map is inline, so this return leaves execute itself with an empty
                    // list and getOrElse is never reached in this case.
                    return emptyList()
                }
            }
            .getOrElse { mapOperationError(it, services.client.token, services.executor.flagStore.isPaused()) }
    }
}
