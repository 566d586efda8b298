/*
 * Asks the session client for the TSE device status of this device and location and picks the next
 * job from the result. An unregistered device leads to registration. Any other status is passed on
 * to the listener job. Failures go through ErrorMapper.mapStepError.
 */
package app.sync

import com.evvavex.type.DeviceStatusResult

import admin.models.toDeviceStatusInfo
import app.errors.ErrorMapper
import app.jobs.AppServices
import app.jobs.ComplianceApiJob
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

internal class FetchTseDeviceStatusAction : ComplianceApiJob(
    SyncJobType.FETCH_TSE_COMPLIANCE_DEVICE_STATUS,
    SyncEntityType.TSE_COMPLIANCE_STATUS,
) {
    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val client = services.configProvider.sessionConfig
        return client.fetchDeviceStatus(services.settings.deviceId, services.settings.locationId).map { dto ->
            val deviceStatus = toDeviceStatusInfo(dto)
            // Only this status code triggers registration; every other code is treated as a status
            // to report.
            if (deviceStatus.statusCode == DeviceStatusResult.DEVICE_NOT_REGISTERED) {
                listOf(RegisterTseDeviceStatusAction())
            } else {
                listOf(NotifyTseDeviceStatusAction(deviceStatus))
            }
        }.getOrElse {
            // Uses the config provider's current token, unlike the fetch that requires compliance,
            // which captures the client token.
            ErrorMapper.mapStepError(this, it, services.configProvider.token, services.executor.flagStore.isPaused())
        }
    }
}
