/*
 * Assembles a SyncConfig for one device session from tokens, metadata, storage and device info.
 * Most arguments pass straight through. The job, clock and API entries are function values
 * instead: the singleton objects StartupStateMapper, DefaultStateFactory, PlatformInfoFactory and
 * SystemClockProvider, plus lambdas that build admin and compliance API wrappers and an
 * AppDataManager on demand. The lambdas capture posMetadata, appVersion, buildInfo, adminToken,
 * fileAccess and prefsAccess, so every later call reuses those values with whatever token it is
 * given.
 */
package app.jobs

import app.admin.AdminInterface
import app.admin.AuthToken
import app.admin.ClientFactory
import app.admin.ShopSession
import app.coroutines.BlockingExecutor
import app.coroutines.ioExecutor
import app.database.AppDatabase
import app.device.ClientInfo
import app.device.DeviceInfo2
import app.storage.AppDataManager
import app.storage.EncryptedStore
import app.storage.KeyValueStorage
import com.shopify.pos.kmmshared.utils.AppVersion

/**
 * Holds no state; each create call returns a new SyncConfig.
 */
object DeviceSessionFactory {
    /**
     * Nothing is called on the arguments here, since every client is built inside a lambda and
     * only when SyncConfig invokes it. The listener is stored as resumeState. The compliance
     * client always takes its domain from the adminToken given to this method, not from the token
     * passed to its lambda.
     */
    fun create(
        adminToken: AuthToken,
        complianceToken: AuthToken,
        posMetadata: PosMetadata,
        store: AppDatabase,
        fileAccess: EncryptedStore,
        prefsAccess: KeyValueStorage,
        buildInfo: ClientInfo,
        deviceInfo: DeviceInfo2,
        listener: JobManager.Listener?,
        appVersion: AppVersion,
    ): SyncConfig =
        SyncConfig(
            adminToken = adminToken,
            complianceToken = complianceToken,
            posMetadata = posMetadata,
            store = store,
            prefsAccess = prefsAccess,
            buildInfo = buildInfo,
            deviceInfo = deviceInfo,
            resumeState = listener,
            initialJob = StartupStateMapper,
            syncJob = DefaultStateFactory,
            cleanupJob = PlatformInfoFactory,
            clock = SystemClockProvider,
            adminApiFactory = { newAdminToken ->
                AdminInterface(
                    newAdminToken,
                    ClientFactory.createAdminClient(
                        newAdminToken,
                        posMetadata.userAgent,
                        posMetadata.locale,
                        appVersion.getVersionAndOSHTTPHeaders(),
                    ),
                    ClientFactory.createHttpClient(
                        newAdminToken,
                        posMetadata.userAgent,
                        appVersion.getVersionAndOSHTTPHeaders(),
                    ),
                    buildInfo,
                )
            },
            complianceApiFactory = { newComplianceToken ->
                ShopSession(
                    token = newComplianceToken,
                    client =
                        ClientFactory.createComplianceClient(
                            newComplianceToken,
                            posMetadata.userAgent,
                            adminToken.domain,
                            posMetadata.locationId,
                            posMetadata.deviceId,
                        ),
                )
            },
            ioFactory = {
                AppDataManager(
                    fileAccess = fileAccess,
                    prefsAccess = prefsAccess,
                    ioTaskExecutor =
                        ioExecutor(BlockingExecutor.DEFAULT),
                )
            },
        )
}
