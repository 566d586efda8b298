/*
 * Passes the TSE device status given at construction to the listener through setRecord. It returns
 * no further jobs, so it ends the device-status chain.
 */
package app.sync

import admin.models.TseDeviceStatus
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Sync job that hands the TSE device status to the listener.
 */
class NotifyTseDeviceStatusAction(
    private val tseComplianceDeviceStatus: TseDeviceStatus,
) : SyncJob(
    SyncJobType.NOTIFY_UPDATED_TSE_COMPLIANCE_DEVICE_STATUS,
    SyncEntityType.TSE_COMPLIANCE_STATUS,
) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        // A null listener skips delivery without failing the job.
        listener?.setRecord(tseComplianceDeviceStatus)
        return emptyList()
    }
}
