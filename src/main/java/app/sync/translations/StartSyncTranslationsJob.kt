/*
 * Decides which translation download jobs to schedule, but only when the beta flag in the stored
 * profile is on. The product and variant preflight statuses are handled separately, and each
 * yields either one fetch job or nothing. A missing status always produces a job that starts from
 * a stored instant. A status that needs an update produces a job that starts from its checked
 * date. Otherwise no job is created. The chosen jobs are returned to the job manager as
 * follow-ups.
 */
package app.sync.translations

import app.drataro.PreflightSyncStatus
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger

/**
 * Both statuses default to null, so a job built with no arguments requests both downloads whenever
 * the beta flag is on.
 */
class StartSyncTranslationsJob(
    private val productSyncStatus: PreflightSyncStatus? = null,
    private val variantSyncStatus: PreflightSyncStatus? = null,
) : SyncJob(
    SyncJobType.START_SYNC_TRANSLATIONS,
    SyncEntityType.TRANSLATIONS
) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val profile = services.executor.profileStore.loadProfile()
        // A null profile, or a flag that is false or null, returns no jobs, so translations are
        // not synced.
        if (profile?.getBetaFlag15() != true) {
            return listOf()
        }

        SyncLogger.log(
            TAG,
            "Beta flag for translations is enabled. Product translations update required: ${productSyncStatus?.isUpdateRequired}. Variant translations update required: ${variantSyncStatus?.isUpdateRequired}."
        )


        // listOfNotNull drops the null from a skipped branch. For example, a null product status
        // plus a variant status with no update required yields only a NewProductTranslationsJob.
        return listOfNotNull(
            productSyncStatus.let { status ->
                val date = NewProductTranslationsJob.fetchInstant(services)
                // The block uses plain let rather than ?.let, so a null status still reaches it
                // and falls back to syncing.
                if (status == null) {
                    SyncLogger.log(
                        "PreflightSyncJob",
                        "Creating ${NewProductTranslationsJob::class.simpleName} because status was null and we fallback to always syncing."
                    )
                    NewProductTranslationsJob(date, null)
                } else if (status.isUpdateRequired) {
                    SyncLogger.log(
                        "PreflightSyncJob",
                        "Creating ${NewProductTranslationsJob::class.simpleName} because preflight indicated their were changes."
                    )
                    NewProductTranslationsJob(
                        status.dateChecked,
                        null
                    )
                } else {
                    SyncLogger.log(
                        "PreflightSyncJob",
                        "Skipping the creation of ${NewProductTranslationsJob::class.simpleName} because preflight indicated their were no changes."
                    )
                    null
                }
            },
            variantSyncStatus.let { status ->
                val date = NewProductVariantTranslationsJob.fetchInstant(services)
                if (status == null) {
                    SyncLogger.log(
                        "PreflightSyncJob",
                        "Creating ${NewProductVariantTranslationsJob::class.simpleName} because status was null and we fallback to always syncing."
                    )
                    NewProductVariantTranslationsJob(date, null)
                } else if (status.isUpdateRequired) {
                    SyncLogger.log(
                        "PreflightSyncJob",
                        "Creating ${NewProductVariantTranslationsJob::class.simpleName} because preflight indicated their were changes."
                    )
                    NewProductVariantTranslationsJob(
                        status.dateChecked,
                        null
                    )
                } else {
                    SyncLogger.log(
                        "PreflightSyncJob",
                        "Skipping the creation of ${NewProductVariantTranslationsJob::class.simpleName} because preflight indicated their were no changes."
                    )
                    null
                }
            }
        )
    }

    companion object {
        private const val TAG = "StartSyncTranslationsJob"
    }
}
