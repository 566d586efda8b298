/*
 * Function object that builds a new SyncJobsFactory job on every invocation.
 */
package app.jobs

import app.drataro.SyncJobsFactory

object DefaultStateFactory : () -> SyncJob {
    override fun invoke(): SyncJob {
        return SyncJobsFactory()
    }
}
