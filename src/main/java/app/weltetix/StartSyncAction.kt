/*
 * Admin API job that fetches retail private data for the current location and turns it into
 * follow-up jobs.
 */
package app.weltetix

import admin.models.toRetailPrivateSettings
import app.errors.ErrorMapper
import app.features.PersistWelteTixTask
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import com.admin.type.RetailPrivateDataAppIdentifier

/** Fetches the location's POS features (retail private data); they are stored, then sent to the listener. */
class StartSyncAction : AdminApiJob(SyncJobType.FETCH_POS_FEATURES, SyncEntityType.POS_FEATURES) {
    /**
     * On success the data goes through toRetailPrivateSettings, and two jobs are returned:
     * persisting first, notifying the listener second. On failure, ErrorMapper decides the result
     * from the error, the client token and whether the flag store is paused.
     */
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> =
        services.client.priceApi.fetchRetailPrivateData(services.settings.locationId, RetailPrivateDataAppIdentifier.POS_ANDROID, 0)
            .map { toRetailPrivateSettings(it).let { features -> listOf(PersistWelteTixTask(features), RestoreDataAction(features)) } }
            .getOrElse { ErrorMapper.mapOperationError(this, it, services.client.token, services.executor.flagStore.isPaused()) }
}
