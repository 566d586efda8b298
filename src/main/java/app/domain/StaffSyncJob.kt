/*
 * Expands the staff domain into a started notice, the roles and staff sync jobs fed with the
 * optional step statuses, and a completed notice that depends on the roles and staff entity types.
 */
package app.domain

import app.drataro.PreflightSyncStatus
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.NativeSyncJob
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.retail.sync.StartRetailRolesSyncJob
import app.staff.StartSyncStaffJob
import bridge.shopify.pos.nativesync.NativeSyncDomainName

class StaffSyncJob(
    private val rolesStep: PreflightSyncStatus? = null,
    private val staffStep: PreflightSyncStatus? = null,
    private val permissionsStep: PreflightSyncStatus? = null,
    private val profileImageStep: PreflightSyncStatus? = null,
) : NativeSyncJob(SyncJobType.DOMAIN_STAFF) {
    override suspend fun execute(ctx: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        return listOfNotNull(
            DomainSyncStartedJob(NativeSyncDomainName.STAFF),
            StartRetailRolesSyncJob(rolesStep, staffStep),
            StartSyncStaffJob(preflightStatus = permissionsStep, memberStatus = profileImageStep),
            DomainSyncCompletedJob.forStaff()
        )
    }
}
