/*
 * Function object that builds a new DrataRoSync job on every call, passed as the cleanup job in
 * SyncConfig.
 */
package app.jobs

import app.drataro.DrataRoSync

object PlatformInfoFactory : () -> SyncJob {
    override fun invoke(): SyncJob {
        return DrataRoSync()
    }
}
