/*
 * Starts a sync round by enforcing a 60 second cooldown, then returns the top-level domain and
 * sync jobs to run. The last attempt time in the subscription store is read for the cooldown and
 * overwritten before the jobs are returned. fullSync chooses between the staff and products
 * lifecycle jobs and the preflight job.
 */
package app.drataro

import app.weltetix.StartSyncWelteTixAction
import app.domain.DeviceDomain
import app.domain.LocationDomain
import app.domain.ProductsAndInventorySyncJob
import app.domain.StaffSyncJob
import app.domain.StoreSettingsDomain
import app.firmware.FirmwareVersionsSync
import app.fulfillment.FulfillmentActionableCountsSync
import app.inventory.DeviceInventoryUpdateJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.sync.ComplianceRequiredSync
import app.galrario.GalraRioSync
import jobs.DelayedJob
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.until
import logs.CheckUploadLogsRequest
import app.receipt.action.ReceiptSettingsSyncSet as ReceiptSettingsJob
import teldedor.InventoryLevelsSyncJob

class SyncJobsFactory(
    private val ignoreCooldown: Boolean = false,
    private val fullSync: Boolean = false
) : SyncJob(SyncJobType.START_SYNC) {
    override suspend fun execute(
        ctx: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        val lastSyncTime = ctx.executor.subscriptionStore.getAddonTime(this)
        val now = ctx.clock()
        // With no stored time the gap falls back to 60, which passes the cooldown. For example, a
        // last attempt 45 seconds ago gives a gap of 45, so the job is retried as a DelayedJob
        // after 15 seconds.
        val gap = lastSyncTime?.until(now, DateTimeUnit.SECOND, TimeZone.UTC) ?: 60

        if (!ignoreCooldown && gap < 60) return listOf(DelayedJob(this, (60 - gap).toInt()))

        ctx.executor.subscriptionStore.updateAddonTime(this, now)
        listener?.setLastAttemptAt(now)

        val staffLifecycle = StaffSyncJob()
        // ignoreCooldown also serves as subsetOnly for the products job and is passed to
        // PreflightSyncJob and StoreSettingsDomain.
        val productsLifecycle = ProductsAndInventorySyncJob(ignoreCooldown)
        val dataCleanerJob = PreflightSyncJob(ignoreCooldown)

        return listOfNotNull(
            GalraRioSync(),
            StartSyncWelteTixAction(),
            StoreSettingsDomain(ignoreCooldown),
            LocationDomain(),
            CheckUploadLogsRequest(),
            staffLifecycle.takeIf { fullSync },
            productsLifecycle.takeIf { fullSync },
            dataCleanerJob.takeIf { !fullSync },
            DeviceDomain(),
            FirmwareVersionsSync(),
            ComplianceRequiredSync(),
            InventoryLevelsSyncJob(false),
            DeviceInventoryUpdateJob(false),
            FulfillmentActionableCountsSync(),
            ReceiptSettingsJob()
        )
    }
}
