/*
 * Bundles the tokens, storage, device data and job factories that sync jobs draw on. The two
 * tokens and posMetadata are var, so they can be replaced after construction. startupJob reads
 * posMetadata each time it runs, so it uses the current startup state. The time helpers use the
 * injected clock rather than the system clock.
 */
package app.jobs

import app.admin.AdminApi2
import app.admin.AuthToken
import app.admin.AuthenticatedSession
import bridge.shopify.pos.nativesync.StartupState
import app.database.AppDatabase
import app.device.ClientInfo
import app.device.DeviceInfo2
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import app.storage.KeyValueStorage
import app.storage.StorageProvider

/**
 * Holds the tokens, stores and factories that the sync jobs work with.
 */
@Suppress("LongParameterList")
class SyncConfig(
    var adminToken: AuthToken,
    var complianceToken: AuthToken,
    var posMetadata: PosMetadata,
    val store: AppDatabase,
    val prefsAccess: KeyValueStorage,
    val buildInfo: ClientInfo,
    val deviceInfo: DeviceInfo2,
    val resumeState: JobManager.Listener?,
    private val initialJob: (StartupState) -> SyncJob,
    val syncJob: () -> SyncJob,
    val cleanupJob: () -> SyncJob,
    val clock: () -> Instant,
    val adminApiFactory: (token: AuthToken) -> AdminApi2,
    val complianceApiFactory: (token: AuthToken) -> AuthenticatedSession,
    val ioFactory: () -> StorageProvider,
) {
    /**
     * Adds the given seconds in UTC to the clock's current instant; for example, 60 gives the
     * instant one minute after clock().
     */
    fun instantAfterSeconds(seconds: Int) = clock().plus(seconds, DateTimeUnit.SECOND, TimeZone.UTC)
    fun oneMinuteFromNow() = instantAfterSeconds(60)
    val startupJob = { initialJob(posMetadata.startupState) }
}
