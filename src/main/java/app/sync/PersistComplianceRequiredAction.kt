/*
 * Saves the compliance data given at construction into the app state store. It returns no further
 * jobs, so saving is its only effect within the sync chain.
 */
package app.sync

import admin.models.ComplianceData
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

internal class PersistComplianceRequiredAction(
    private val complianceRequiredInfo: ComplianceData,
) : SyncJob(
    SyncJobType.PERSIST_COMPLIANCE_REQUIRED,
    SyncEntityType.COMPLIANCE_REQUIRED,
) {
    override suspend fun execute(
        context: AppServices,
        listener: JobManager.Listener?,
    ): List<SyncJob> {
        // Runs before the notify job that is queued beside it in the fetch step's list.
        context.executor.appStateStore.saveState(complianceRequiredInfo)
        return emptyList()
    }
}
