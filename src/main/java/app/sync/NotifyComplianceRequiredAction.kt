/*
 * Passes the compliance data given at construction to the listener through setRequest. It returns
 * no further jobs, so it ends this branch of the sync chain.
 */
package app.sync

import admin.models.ComplianceData
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * Sync job that hands the compliance-required info to the listener.
 */
class NotifyComplianceRequiredAction(
    private val complianceRequiredInfo: ComplianceData,
) : SyncJob(
    SyncJobType.NOTIFY_UPDATED_COMPLIANCE_REQUIRED,
    SyncEntityType.COMPLIANCE_REQUIRED,
) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        // With no listener the data is simply not delivered; the job still succeeds.
        listener?.setRequest(complianceRequiredInfo)
        return emptyList()
    }
}
