/*
 * Stores the given WelteTix through the executor's setting store as a single step, then ends its
 * chain by returning no follow-up jobs.
 */
package app.features

import admin.models.WelteTix
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

internal class PersistWelteTixTask constructor(private val welteTix: WelteTix) :
    SyncJob(
        SyncJobType.PERSIST_POS_FEATURES,
        SyncEntityType.LOCATION_FEATURES
    ) {

    override suspend fun execute(context: AppServices, caller: JobManager.Listener?): List<SyncJob> {
        context.executor.settingStore.setSetting(welteTix)
        return listOf()
    }
}
