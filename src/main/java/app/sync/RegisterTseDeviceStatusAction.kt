/*
 * Runs when a device was reported as not registered. It fetches the latest device status for this
 * device and location and forwards it to the listener job. Failures are mapped the same way as in
 * the status fetch.
 */
package app.sync

import admin.models.toDeviceStatusInfo
import app.errors.ErrorMapper
import app.jobs.AppServices
import app.jobs.ComplianceApiJob
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

internal class RegisterTseDeviceStatusAction : ComplianceApiJob(
    SyncJobType.REGISTER_TSE_COMPLIANCE_DEVICE_STATUS,
    SyncEntityType.TSE_COMPLIANCE_STATUS,
) {
    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val client = services.configProvider.sessionConfig
        return client.fetchLatestDeviceStatus(services.settings.deviceId, services.settings.locationId).map { dto ->
            val deviceStatus = toDeviceStatusInfo(dto)
            // The status code is not checked again here, so an unregistered result is reported
            // rather than queuing registration once more.
            listOf(NotifyTseDeviceStatusAction(deviceStatus))
        }.getOrElse {
            // Returns whatever jobs the error mapper produces in place of the notify job.
            ErrorMapper.mapStepError(this, it, services.configProvider.token, services.executor.flagStore.isPaused())
        }
    }
}
