/*
 * Fetches two groups of UI extensions from the admin extensions API, one with the type
 * "pos_ui_extension" and no second filter and one with "ui_extension" filtered by "pos_ui". It
 * then combines them into one result. On success it schedules a single UiExtensionsListFetchJob
 * carrying the merged list. On failure it returns whatever jobs ErrorMapper builds.
 */
package app.extensions

import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import com.admin.queries.UIExtensionsQuery

class UiExtensionsFetchJob : AdminApiJob(JobName.FETCH_UI_EXTENSIONS, SyncEntityType.EXTENSIONS) {

    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        // Both requests are made before either result is checked, so the second call runs even
        // when the first has already failed.
        val uiDefaultExtensions =
            services.client.extensionsApi.fetchUiExtensions("pos_ui_extension", null)

        val uiExtensions = services.client.extensionsApi
            .fetchUiExtensions("ui_extension", "pos_ui")

        // When both fail, only the first call's error is carried forward. On success the list
        // starts with the "pos_ui_extension" items, followed by the "ui_extension" items.
        val result: Result<List<UIExtensionsQuery.Extension>> =
            if (uiDefaultExtensions.isFailure) {
                uiDefaultExtensions
            } else if (uiExtensions.isFailure) {
                uiExtensions
            } else {
                Result.success(uiDefaultExtensions.getOrThrow() + uiExtensions.getOrThrow())
            }

        val jobs =
            result
                .map { listOf(UiExtensionsListFetchJob(it)) }

        return jobs.getOrElse { ErrorMapper.mapOperationError(this, it, services.client.token, services.executor.flagStore.isPaused()) }
    }

}
