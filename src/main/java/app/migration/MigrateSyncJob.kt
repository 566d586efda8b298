/*
 * Moves the stored data version (flagStore.timestamp) forward one migration step at a time until
 * it reaches HEAD_VERSION, then hands over to the regular sync jobs. execute writes the next
 * version and picks a migration by the value it read. Each helper does its cleanup and returns a
 * new MigrateSyncJob with the same startup state and initial jobs, so the job manager runs the
 * chain again. A login startup skips every step and writes the head version directly. The initial
 * jobs are only returned after login or once the read version is past every branch.
 */
package app.migration

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import app.paymentproviders.StartSyncPaymentProvidersJob
import bridge.shopify.pos.nativesync.StartupState
import bulkimport.BulkImportJob

/**
 * SyncJob that runs repeatedly to migrate to all versions from the one currently on disk up until the latest.
 */
class MigrateSyncJob(
    private val startupState: StartupState? = null,
    private val initialJobs: List<SyncJob>,
    // Version to store; when null the next version is derived from the stored one
    private val targetVersion: Long? = null,
) : SyncJob(
    SyncJobType.MIGRATE_SYNC,
    dependencies = initialJobs.flatMap { it.dependsOn },
    entities = initialJobs.flatMap { it.responsibleFor },
) {

    // The stored version is written before any migration work, using this instance's targetVersion
    // or else one past the read value capped at HEAD_VERSION. The branch is chosen from the value
    // read before that write. Example: stored 1 with no target writes 2 and queues a job targeting
    // 3. Stored 10 writes min(11, 10) = 10 and returns initialJobs.
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        return if (startupState == StartupState.LOGIN) {
            // After log in there is no stepwise migration - move straight to the head version
            services.executor.flagStore.timestamp = HEAD_VERSION
            initialJobs
        } else {
            val currentVersion = services.executor.flagStore.timestamp
            services.executor.flagStore.timestamp = targetVersion ?: (currentVersion + 1).coerceAtMost(HEAD_VERSION)

            when {
                // No work is done for version 2. The queued job reads the 2 just written, so
                // migrateToV3 runs on its turn.
                currentVersion < 2 -> {
                    SyncLogger.info(message = "Migrating to version: 3 (skipping 2)")
                    listOf(MigrateSyncJob(startupState, initialJobs, targetVersion = 3))
                }
                currentVersion < 3 -> {
                    SyncLogger.info(message = "Migrating to version: 3")
                    migrateToV3(services)
                }
                currentVersion < 4 -> {
                    SyncLogger.info(message = "Migrating to version: 4")
                    migrateToV4(services)
                }
                // Every stored version from 4 through 7 goes to the same migrateToV8 step.
                currentVersion < 8 -> {
                    SyncLogger.info(message = "Migrating to version: 8 from: $currentVersion")
                    migrateToV8(services, targetVersion = 8)
                }
                currentVersion < 9 -> {
                    SyncLogger.info(message = "Migrating to version: 9")
                    migrateToV9(services, targetVersion = 9)
                }
                currentVersion < 10 -> {
                    SyncLogger.info(message = "Migrating to version: 10")
                    migrateToV10(services, targetVersion = 10)
                }
                else -> {
                    // Already at the head version: just run the standard set of jobs.
                    initialJobs
                }
            }
        }
    }

    companion object {
        private const val HEAD_VERSION = 10L
    }

    // A failed eviction is only logged at info level, and the next step is queued either way.
    private fun migrateToV10(services: AppServices, targetVersion: Long): List<SyncJob> {
        try {
            // Clean up the old beta flags file
            services.executor.encryptedStore.evict("beta_flags.json")
        } catch (e: Exception) {
            SyncLogger.info(jobName = "MigrateSyncJob", message = "Unable to delete old beta flags file")
        }

        return listOf(
            MigrateSyncJob(startupState, initialJobs, targetVersion),
        )
    }

    private suspend fun migrateToV3(
        services: AppServices,
    ): List<SyncJob> {
        // Orders are flushed before the payment-provider sync job is queued next to the following
        // migration step.
        services.executor.orderStore.flushOrders()
        return listOf(
            StartSyncPaymentProvidersJob(),
            MigrateSyncJob(startupState, initialJobs, targetVersion = 3),
        )
    }

    private suspend fun migrateToV4(
        services: AppServices,
    ): List<SyncJob> {
        services.executor.preferences.clearCache()
        return listOf(
            MigrateSyncJob(startupState, initialJobs, targetVersion = 4),
        )
    }

    private fun migrateToV9(
        services: AppServices,
        targetVersion: Long,
    ): List<SyncJob> {
        try {
            // A null read means no tiles are stored, so nothing is written back.
            val smartGridTilesString = services.executor.encryptedStore.readValue("smart_grid_tiles.json")
            if (smartGridTilesString != null) {
                // Update Smart Grid component tiles to use the new nativeSync package
                val migratedSmartGridTilesString = smartGridTilesString.replace(
                    "\"type\":\"com.shopify.pos.apitostore.",
                    "\"type\":\"com.shopify.pos.nativeSync.apitostore.",
                )
                // String.replace changes every occurrence of the old type prefix, and tiles with
                // other types keep their text.
                services.executor.encryptedStore.writeValue("smart_grid_tiles.json", migratedSmartGridTilesString)
            }
        } catch (e: Exception) {
            // A failed read or write is logged, but the chain still goes on to the next step.
            SyncLogger.error(jobName = "MigrateSyncJob", message = "Unable to migrate smart_grid_tiles.json to new package name", throwable = e)
        }

        return listOf(
            MigrateSyncJob(startupState, initialJobs, targetVersion),
        )
    }

    private suspend fun migrateToV8(
        services: AppServices,
        targetVersion: Long,
    ): List<SyncJob> {
        // Clear the cache only when it holds a value
        if (services.executor.preferences.lastCode != null) {
            services.executor.preferences.clearCache()
        }

        // One BulkImportJob instance replaces every BULK_IMPORT_START entry, and all other jobs
        // keep their place in the list.
        val bulkJob = BulkImportJob.create()
        // Swap the bulk import start job for a fresh bulk import job
        val initialJobs = initialJobs.map {
            when (it.type) {
                SyncJobType.BULK_IMPORT_START -> bulkJob
                else -> it
            }
        }
        // The rewritten list is passed on, so later steps and the final hand-over use the
        // replacement job.
        return listOf(MigrateSyncJob(startupState, initialJobs, targetVersion))
    }
}
