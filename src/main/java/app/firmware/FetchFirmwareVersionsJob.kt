/*
 * Queries the firmware versions API with the tracker's platform and the settings' build number,
 * and returns the jobs to run next. On failure, ErrorMapper builds the returned jobs from this
 * job, the error, the client token and whether the flag store is paused.
 */
package app.firmware

import admin.models.FirmwareMapper
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/* Fetches the available firmware versions and hands them on to a notify job */
class FetchFirmwareVersionsJob :
  AdminApiJob(
    SyncJobType.FETCH_FIRMWARE_VERSIONS,
    SyncEntityType.FIRMWARE_VERSIONS,
  ) {

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    val platform = services.tracker.platform
    val count = services.settings.buildNumber
    val firmwareApi = services.client.firmwareVersionsApi

    return firmwareApi
      .fetchFirmwareVersions(platform, count)
      .map { queryResults ->
        val firmwareVersions = queryResults.map { FirmwareMapper.map(it) }
        // When zero versions are mapped, no notify job is queued, so this fetch never hands the
        // listener an empty handle list.
        if (firmwareVersions.isEmpty()) {
          emptyList()
        } else {
          listOf(NotifyFirmwareVersionsJob(firmwareVersions))
        }
      }
      .getOrElse { error ->
        ErrorMapper.mapOperationError(this, error, services.client.token, services.executor.flagStore.isPaused())
      }
  }
}
