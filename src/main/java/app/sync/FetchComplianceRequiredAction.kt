/*
 * Works out whether compliance applies for the configured location and turns the answer into
 * follow-up sync jobs. The data comes from the compliance service, or is built locally for other
 * countries. It is mapped with fromRemoteCompliance. On success it becomes a list of jobs that
 * persist and announce it. When TSE compliance is required, the list can also get a
 * DaltaLixRequest and a device-status fetch. On failure the error mapper decides which jobs are
 * returned instead.
 */
package app.sync

import com.admin.queries.ComplianceRequiredQuery

import admin.models.fromRemoteCompliance
import app.auth.job.DaltaLixRequest
import kotlin.time.Duration.Companion.minutes
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.InvalidToken
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger

internal class FetchComplianceRequiredAction : AdminApiJob(
    SyncJobType.FETCH_COMPLIANCE_REQUIRED,
    SyncEntityType.COMPLIANCE_REQUIRED,
) {
    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        // Read before the request so the failure branch reports the token the call was made with.
        val clientToken = services.client.token
        // The location id is passed as the device identification for the remote query.
        val deviceIdentification = services.settings.locationId
        // Only "DE" or an unknown country is fetched from the backend; other countries get a local result
        val result = when (val country = services.settings.locationCountryCode) {
            "DE", null -> services.client.complianceService.fetchComplianceRequired(deviceIdentification)

            else -> Result.success(
                ComplianceRequiredQuery.ComplianceRequiredV2(
                    tseCompliance = false,
                    rtCompliance = country == "IT",
                ),
            )
        }

        // Local results take the same mapping as remote ones: "IT" gives tse false and rt true,
        // "AT" gives both false, and neither gets any TSE follow-up jobs.
        return result.map(::fromRemoteCompliance).fold(
            onSuccess = { complianceRequired ->
                val actions = mutableListOf<SyncJob>(
                    PersistComplianceRequiredAction(complianceRequired),
                    NotifyComplianceRequiredAction(complianceRequired),
                )
                if (complianceRequired.tseCompliance) {
                    // A null token gives null, which is not equal to false, so it counts as
                    // invalid just like a token where isExpired(1.minutes) returns true.
                    val tokenValid = services.configProvider.isAuthenticated() &&
                        services.configProvider.token?.isExpired(1.minutes) == false
                    if (!tokenValid) {
                        SyncLogger.e(message = "Compliance token is not initialized or expires soon - scheduling a refresh")
                        // The refresh request is placed after the persist and notify jobs and
                        // before the device-status fetch in the returned list.
                        actions += DaltaLixRequest(
                            invalidToken = services.configProvider.token,
                            reason = InvalidToken.InvalidTokenReason.UNAUTHORIZED,
                        )
                    }
                    // Added whenever TSE compliance is required, whether or not a refresh was
                    // added.
                    actions += FetchTseDeviceStatusAction()
                }
                actions
            },
            onFailure = {
                ErrorMapper.mapOperationError(this, it, clientToken, services.executor.flagStore.isPaused())
            },
        )
    }
}
