package app.sync

import com.evvavex.type.DeviceStatusResult

import admin.models.TseDeviceStatusMapper
import app.errors.ErrorMapper
import app.jobs.AppServices
import app.jobs.ComplianceApiJob
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Reads the TSE device status and either registers an unregistered device or passes the status on.
 */
internal class FetchTseDeviceStatusAction : ComplianceApiJob(
    SyncJobType.FETCH_TSE_COMPLIANCE_DEVICE_STATUS,
    SyncEntityType.TSE_COMPLIANCE_STATUS,
) {
    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val client = services.configProvider.complianceClient()
        val token = services.settings.tokenId()
        val deviceIdentification = services.settings.deviceIdentification()
        // Each call returns a single follow-up job; a failure is turned into error jobs by the
        // mapper, never thrown.
        return client.fetchDeviceStatus(
            token = token,
            deviceIdentification = deviceIdentification,
        ).map { dto ->
            val deviceStatus = TseDeviceStatusMapper(
                dto = dto
            )
            // An unregistered device gets a registration step instead of a notification, so the
            // listener never sees the unregistered status from here.
            if (deviceStatus.status() == DeviceStatusResult.DEVICE_NOT_REGISTERED) {
                listOf(RegisterTseDeviceStatusAction())
            } else {
                listOf(NotifyTseDeviceStatusAction(deviceStatus))
            }
        }.getOrElse {
            ErrorMapper.mapStepError(
                job = this,
                throwable = it,
                token = services.configProvider.token,
                ignoreStoredSettingsIssue = services.executor.preferences.ignoreStoredSettingsIssue(),
            )
        }
    }
}
