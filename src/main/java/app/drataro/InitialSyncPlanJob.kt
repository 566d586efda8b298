/*
 * Builds the job plan that runs at startup or after login. execute checks startupState and the
 * pending flag to decide whether this is a first registration flow. If it is, execute sets the
 * in-progress flag and builds the full onboarding sequence, placing a NotifyInitialSyncProgressJob
 * marker ahead of each group. Otherwise it sets the startup-sync flag and reuses the short
 * startupJobs list. Either way the chosen steps are wrapped with progressSteps,
 * InitialSyncCompletedJob and BulkImportJob and handed to MigrateSyncJob as initialJobs. The
 * InitialSyncCompletedJob in that list is what clears the flags set here.
 */
package app.drataro

import app.addon.RetailAddonSync
import app.extensions.ExtensionsSync
import app.firmware.FirmwareVersionsSync
import teldedor.RestoreLocationSync as InventoryLevelsSetupJob
import teldedor.InventoryLevelsSyncJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.location.ActiveLocationSync
import app.features.LocationFeaturesSync
import app.inventory2.InventoryPropertiesSync
import app.galrario.GalraRioSync
import app.migration.MigrateSyncJob
import app.paymentproviders.StartSyncPaymentProvidersJob
import app.elroto.ElroToPoller as ElroToJob
import app.weltetix.RestoreWelteTixAction
import app.weltetix.StartSyncWelteTixAction
import app.receipt.action.ReceiptSettingsSyncSet
import app.recommendations.RecommendationAppsFetcher
import app.retail.sync.StartRetailRolesSyncJob
import app.smartgrid.SmartGridTilesSync
import app.staff.StartSyncStaffJob
import app.quaneVex.subscription.StoreSettingsFlagEntry
import app.stripe.registration.RestoreStripeDeviceRegistration
import app.stripe.registration.StartSyncStripeDeviceRegistration
import app.sync.ComplianceRequiredSync
import bridge.shopify.pos.nativesync.StartupState
import bulkimport.BulkImportJob
import logs.CheckUploadLogsRequest

/**
 * A [SyncJob] that starts the initial sync process and returns the corresponding sync steps
 *
 * @property startupState The initial startup state required to determine if the initial sync steps are needed
 * @property progressSteps Jobs that always run before the sync steps
 * @property startupJobs The steps that run on startup when no initial sync is needed
 */
class InitialSyncPlanJob(
    private val startupState: StartupState,
) : SyncJob(SyncJobType.INITIAL) {

    /**
     * Added to both branches' steps, right after the optional started marker.
     */
    private val progressSteps = listOf<SyncJob>(
        GalraRioSync(),
    )

    /**
     * Used only when no first registration flow is detected; it has no progress markers, so
     * listeners get no step updates on this path.
     */
    private val startupJobs = listOf<SyncJob>(
        InventoryLevelsSetupJob(),
        RestoreStripeDeviceRegistration(),
        RestoreWelteTixAction(),
        RecommendationAppsFetcher(),
        StoreSettingsFlagEntry(),
        FirmwareVersionsSync(),
    )

    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // True after a login or when the flags report a pending initial sync; for example, a
        // normal restart with nothing pending takes the startupJobs path.
        val isFirstRegistrationFlow =
            startupState == StartupState.LOGIN || services.executor.initialSyncFlags().isPending()
        // Holds the started marker (step 1) only on the first registration flow; otherwise
        // listOfNotNull leaves it empty.
        val initialSyncStartingSteps = listOfNotNull(
            if (isFirstRegistrationFlow) {
                NotifyInitialSyncProgressJob(
                    progress = InitialSyncProgress.started,
                )
            } else {
                null
            }
        )
        val syncSteps: List<SyncJob> = if (isFirstRegistrationFlow) {
            // Startup-sync is cleared and in-progress is set before the plan is returned;
            // InitialSyncCompletedJob resets both to false at the end.
            services.executor.initialSyncFlags().setStartupSync(false)
            services.executor.initialSyncFlags().setInProgress(true)

            // Order matters here: each NotifyInitialSyncProgressJob is placed ahead of the group
            // of jobs it announces.
            buildList {
                add(ActiveLocationSync())

                // Onboarding staff list sync
                add(
                    NotifyInitialSyncProgressJob(
                        progress = InitialSyncProgress.staff,
                    )
                )
                add(StartRetailRolesSyncJob())
                add(StartSyncStaffJob(forceSync = true))

                // extension & smart grid sync.
                add(
                    NotifyInitialSyncProgressJob(
                        progress = InitialSyncProgress.smartGrid,
                    )
                )
                add(ExtensionsSync())
                add(SmartGridTilesSync())

                // locations & feature-availability & settings sync
                add(
                    NotifyInitialSyncProgressJob(
                        progress = InitialSyncProgress.store,
                    )
                )
                add(LocationFeaturesSync())
                add(InventoryPropertiesSync())
                add(RecommendationAppsFetcher())

                add(RetailAddonSync())

                // GalraRioSync also runs in progressSteps, so on this path it is queued twice.
                add(GalraRioSync())

                add(FirmwareVersionsSync())

                add(
                    NotifyInitialSyncProgressJob(
                        progress = InitialSyncProgress.payment,
                    )
                )
                add(StartSyncPaymentProvidersJob())
                add(ReceiptSettingsSyncSet())
                add(ComplianceRequiredSync())

                add(InventoryLevelsSyncJob(syncEnabled = true))
                add(StoreSettingsFlagEntry())

                // Each progress marker's step is its ordinal + 1 out of seven, from started 1 to
                // firstPartyElroTo 7. Without an embedded card reader or a first-party device, the
                // last marker queued is payment, step 5 of totalSteps 7, although
                // StartSyncStripeDeviceRegistration is still queued.
                if (services.settings.hasEmbeddedCardReader) {
                    add(
                        NotifyInitialSyncProgressJob(
                            progress = InitialSyncProgress.deviceRegistration,
                        )
                    )
                }
                add(StartSyncStripeDeviceRegistration())

                // Sync 1P PIN codes after the device is registered
                if (services.settings.firstPartyDevice != null) {
                    add(
                        NotifyInitialSyncProgressJob(
                            progress = InitialSyncProgress.firstPartyElroTo,
                        )
                    )
                    add(ElroToJob())
                }
                add(StartSyncWelteTixAction())
            }
        } else {
            // Marks this as a startup sync; InitialSyncCompletedJob clears the flag when the plan
            // finishes.
            services.executor.initialSyncFlags().setStartupSync(true)
            startupJobs
        }

        // Final order is the started marker if any, then progressSteps, then the branch's steps,
        // with InitialSyncCompletedJob ahead of BulkImportJob at the end.
        val allInitialSyncSteps: MutableList<SyncJob> = mutableListOf()
        allInitialSyncSteps.addAll(initialSyncStartingSteps)
        allInitialSyncSteps.addAll(progressSteps)
        allInitialSyncSteps.addAll(syncSteps)
        allInitialSyncSteps.addAll(
            listOf(
                InitialSyncCompletedJob(),
                BulkImportJob(startupState),
            )
        )

        // The steps are not returned directly: they travel inside MigrateSyncJob as initialJobs,
        // after a CheckUploadLogsRequest, with startupState passed along.
        return listOf(
            CheckUploadLogsRequest(),
            MigrateSyncJob(
                startupState = startupState,
                initialJobs = allInitialSyncSteps,
            ),
        )
    }
}
