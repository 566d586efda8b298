/*
 * Base class for sync jobs that call the Admin API, plus companion helpers for their error logging
 * and paging. Every constructor ends in the primary one, which gives SyncJob only the first
 * responsible entity type and always appends ADMIN_TOKEN to the dependency list, even when no
 * dependencies are given.
 */
package app.jobs

import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import app.storage.SyncWindow as CacheMetadata

/**
 * A job that uses the Admin API. It always depends on [SyncEntityType.ADMIN_TOKEN].
 */
abstract class AdminApiJob(
    jobName: JobName,
    responsibleFor: List<SyncEntityType> = listOf(),
    dependsOn: List<SyncEntityType> = listOf<SyncEntityType>()
) : SyncJob(jobName, responsibleFor.firstOrNull(), dependsOn + listOf(SyncEntityType.ADMIN_TOKEN)) {
    /**
     * Wraps the single responsible type in a list, and the primary constructor then passes that
     * entry on.
     */
    constructor(
        jobName: JobName,
        responsibleFor: SyncEntityType,
        dependsOn: List<SyncEntityType> = listOf()
    ) : this(jobName, listOf(responsibleFor), dependsOn)

    /**
     * Both single values are wrapped, so the dependencies become that one type plus ADMIN_TOKEN.
     */
    constructor(
        jobName: JobName,
        responsibleFor: SyncEntityType,
        dependsOn: SyncEntityType
    ) : this(jobName, listOf(responsibleFor), listOf(dependsOn))

    companion object {
        // Records where a paging sync stood when it failed, as tags for the cursor and both date
        // bounds.
        fun logSyncWindowError(
            jobName: JobName,
            syncWindow: CacheMetadata,
        ) {
            SyncLogger.i(
                "AdminApiJob",
                "$jobName had sync window when error occurred",
                tags = hashMapOf(
                    "cursor" to syncWindow.cursor,
                    "min_date" to syncWindow.minDate.toString(),
                    "max_date" to syncWindow.maxDate.toString(),
                )
            )
        }

        internal suspend fun shouldStopPaging(
            jobName: JobName,
            currentPage: Int,
        ): Boolean {
            // The limit is exclusive: page 30 still returns false and page 31 returns true. The
            // true case forces a Bugsnag event through the log options, so the cut-off is
            // reported.
            if (currentPage > 30) {
                SyncLogger.i(
                    "AdminApiJob",
                    "Skipping remaining pages due to page limiting 30 for $jobName",
                    options = LogHandlerOptions(BugsnagLogHandlerOptions(forceEvent = true))
                )

                return true
            }

            return false
        }
    }
}
