/*
 * Chooses how a DeviceInventoryUpdateNotifier runs. Without forceSync, the notifier is wrapped in
 * a FrequencyJob with a five-minute interval. With forceSync, a single notifier has its addon time
 * updated to the current clock and is returned directly.
 */
package app.inventory

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import jobs.FrequencyJob
import kotlinx.datetime.DateTimeUnit

class DeviceInventoryUpdateJob(
    private val forceSync: Boolean,
) : SyncJob(
    SyncJobType.START_DEVICE_INVENTORY_UPDATE_REQUEST,
    SyncEntityType.DEVICE_INVENTORY_UPDATE_REQUEST,
) {

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        return if (!forceSync) {
            // Rerun job in 5 minutes
            listOf(
                FrequencyJob(
                    job = DeviceInventoryUpdateNotifier(),
                    interval = 5,
                    unit = DateTimeUnit.MINUTE,
                )
            )
        } else { // Just notify this device to update inventory
            val clock = services.clock()
            val notifier = DeviceInventoryUpdateNotifier()
            // The stored time is the clock value read just above.
            services.executor.subscriptionStore.updateAddonTime(notifier, clock)

            listOf(notifier)
        }
    }
}
