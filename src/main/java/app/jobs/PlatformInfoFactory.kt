package app.jobs

import app.platform.PlatformInfoJob

object PlatformInfoFactory : () -> SyncJob {
    override fun invoke(): SyncJob {
        return PlatformInfoJob()
    }
}
