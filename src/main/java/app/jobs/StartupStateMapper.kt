/*
 * Function object that wraps the given StartupState in a new InitialSyncPlanJob, passed as the
 * initial job in SyncConfig.
 */
package app.jobs

import app.drataro.InitialSyncPlanJob
import bridge.shopify.pos.nativesync.StartupState

object StartupStateMapper : (StartupState) ->  SyncJob {
    override fun invoke(state: StartupState): SyncJob {
        return InitialSyncPlanJob(state)
    }
}
