package app.sync

import admin.models.TseDeviceStatusMapper
import app.errors.ErrorMapper
import app.jobs.AppServices
import app.jobs.ComplianceApiJob
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Reached only when the status fetch reports the device as not registered; it fetches the latest
 * status and passes it on.
 */
internal class RegisterTseDeviceStatusAction : ComplianceApiJob(
    SyncJobType.REGISTER_TSE_COMPLIANCE_DEVICE_STATUS,
    SyncEntityType.TSE_COMPLIANCE_STATUS,
) {
    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        val client = services.configProvider.complianceClient()
        val token = services.settings.tokenId()
        val deviceIdentification = services.settings.deviceIdentification()
        // Unlike the status fetch, the result is never checked for not-registered again, which
        // keeps the chain from looping.
        return client.fetchLatestDeviceStatus(
            token = token,
            deviceIdentification = deviceIdentification,
        ).map { dto ->
            val deviceStatus = TseDeviceStatusMapper(
                dto = dto
            )
            listOf(NotifyTseDeviceStatusAction(deviceStatus))
        }.getOrElse {
            // Failures use the same step error mapping as the status fetch.
            ErrorMapper.mapStepError(
                job = this,
                throwable = it,
                token = services.configProvider.token,
                ignoreStoredSettingsIssue = services.executor.preferences.ignoreStoredSettingsIssue(),
            )
        }
    }
}
