/*
 * Last step of the firmware sync: it gives the fetched versions to the listener as handles and
 * queues no further jobs.
 */
package app.firmware

import app.jobs.AppServices
import app.jobs.Firmware
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class NotifyFirmwareVersionsJob(private val firmwareVersions: List<Firmware>) :
  SyncJob(SyncJobType.NOTIFY_UPDATED_FIRMWARE_VERSIONS, SyncEntityType.FIRMWARE_VERSIONS) {

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    // With no listener, the versions are dropped.
    listener?.setHandles(firmwareVersions)
    return emptyList()
  }
}
