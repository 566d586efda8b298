package jobs

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType

/* Escape hatch for creating an unmapped "one off" job that runs the given block. */
internal class BlockJob(
  private val block: suspend (AppServices, JobManager.Listener?) -> List<SyncJob>
) : SyncJob(SyncJobType.BLOCK_OPERATION) {

  /**
   * Not reusable, since each instance wraps its own arbitrary block.
   */
  override val isReusable: Boolean = false

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    // Whatever jobs the block returns are queued as follow-ups.
    return block(services, listener)
  }
}
