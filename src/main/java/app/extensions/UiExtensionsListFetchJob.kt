/*
 * Writes a list that was already fetched into the settings store, calling saveExtensions and then
 * removeExtensions with that same list. It always finishes the chain by returning no follow-up
 * jobs.
 */
package app.extensions

import com.admin.queries.UIExtensionsQuery
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob

class UiExtensionsListFetchJob(
    private val extensions: List<UIExtensionsQuery.Extension>
) : AdminApiJob(JobName.FETCH_UI_EXTENSIONS, SyncEntityType.EXTENSIONS) {

    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        services.store.settingsQueries.saveExtensions(extensions)
        services.store.settingsQueries.removeExtensions(extensions)

        return emptyList()
    }

}
