package com.shopify.pos

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.shopify.cardreader.AndroidPosCardReaderManagerModule
import com.shopify.pos.appVersion.AppVersionModule
import com.shopify.pos.checkout.internal.network.apollo.FlipperApolloInterceptorBuilder
// joins: checkout // import com.shopify.pos.checkout.reactnative.AndroidCheckoutModule
import com.shopify.pos.database.AndroidDatabaseModule
import com.shopify.pos.debugModules.PersistNavigationStateModule
import com.shopify.pos.debugModules.WebViewConfigModule
import com.shopify.pos.devices.capabilities.DeviceCapability
import com.shopify.pos.devices.capabilities.DeviceCapabilityModule
import com.shopify.pos.devices.firstparty.FirstPartyLockscreenModule
import com.shopify.pos.devices.firstparty.HeartbeatModule
import com.shopify.pos.devices.firstparty.ShopifyDeviceInfoModule
import com.shopify.pos.devices.firstparty.service.LauncherServiceModule
import com.shopify.pos.e2eModule.E2EModule
import com.shopify.pos.instrumentation.InstrumentationModule
import com.shopify.pos.keyboard.AndroidKeyboardAdjustModule
import com.shopify.pos.kmmshared.utils.AppVersion
import com.shopify.pos.malModules.MALModule
import com.shopify.pos.nativeSync.AndroidNativeSyncModule
import com.shopify.pos.paymentpartnerplatformsdk.AndroidPaymentPlatformManagerModule
import com.shopify.pos.paymentsdk.LocationProvider
import com.shopify.pos.paymentsdk.PaymentAnalyticsReporter
import com.shopify.pos.paymentsdk.PaymentCardReader
import com.shopify.pos.printer.reactnative.AndroidPrinterModule
import com.shopify.pos.printer.reactnative.SimulationData
import com.shopify.pos.receipt.ReceiptPreviewViewManager
import com.shopify.pos.signaturepad.SignaturePadViewManager
import app.database.SqlFulfillmentRepository
import app.database.PosDatabaseManager
import app.database.DatabaseDriverFactory
import app.database.DatabaseFactory
import app.coroutines.BlockingExecutor
import app.coroutines.ioExecutor
import app.storage.AndroidFileStore
import app.storage.SharedPrefsStore
import app.storage.AppDataManager
import app.events.DatabaseBinding
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor

/**
 * Registers the app's native modules and view managers with React Native. The two interceptor
 * arguments may be null, in which case no debug interception is configured.
 */
class PosNextReactPackage(
    private val debugOkHttpNetworkInterceptor: Interceptor?,
    private val flipperApolloInterceptorBuilder: FlipperApolloInterceptorBuilder?,
    private val simulationDataFlow: StateFlow<SimulationData?>
) : ReactPackage {
    override fun createNativeModules(
        reactContext: ReactApplicationContext
    ): MutableList<NativeModule> {
        // These instances are shared by several modules below, so each module sees the same file
        // store and preferences.
        val fileStore = AndroidFileStore(reactContext)
        val prefs = SharedPrefsStore(reactContext)
        val permissionsChecker = AndroidBluetoothPermissionsChecker(reactContext)
        // Interactive location handling is enabled only on devices with an embedded card reader;
        // the location provider below reads the same flag so the two stay consistent.
        val cardReaderModule = AndroidPosCardReaderManagerModule(
            reactAppContext = reactContext,
            bluetoothPermissionsChecker = permissionsChecker,
            interactiveLocationsEnabled = DeviceCapability.current.hasEmbeddedCardReader
        )
        val locationProvider =
            LocationProvider(
                reactAppContext = reactContext,
                interactiveLocationsEnabled = DeviceCapability.current.hasEmbeddedCardReader
            )
        val cardReaderModuleAnalytics = PaymentAnalyticsReporter(reactContext)

        // Checkout receives this wrapper rather than the card reader module itself, so it gets
        // location and analytics together.
        val cardReaderWrapping = PaymentCardReader(locationProvider, cardReaderModuleAnalytics)

        // Kept in a local because the sync factory below binds its database into this same
        // instance after creation.
        val databaseModule = AndroidDatabaseModule(reactContext)

        return mutableListOf<NativeModule>(
            // joins: checkout // AndroidCheckoutModule(
                // joins: checkout // context = reactContext,
                // joins: checkout // cardReader = cardReaderWrapping,
                // joins: checkout // networkInterceptor = debugOkHttpNetworkInterceptor,
                // joins: checkout // flipperApolloInterceptorBuilder = flipperApolloInterceptorBuilder,
                // joins: checkout // appVersion = AppVersion(reactContext)
            // joins: checkout // ),
            cardReaderModule,
            BluetoothModule(reactContext),
            BluetoothStatusModule(reactContext),
            EmbeddedScannerModule(reactContext),
            FirstPartyLockscreenModule(reactContext, prefs),
            databaseModule,
            AndroidNativeSyncModule(reactContext, fileStore, prefs, BuildConfig.BUILD_VARIANT) { name ->
                val posDatabaseManager = PosDatabaseManager(reactContext, name)
                // The factory runs once per database name, so each call opens a separate driver
                // and database for that name.
                val databaseDriverFactory = DatabaseDriverFactory(reactContext)
                // Whether WAL is enabled is decided per database by the manager from stored
                // preferences before the driver is opened.
                val sqlDriver = databaseDriverFactory.createDriver(name, posDatabaseManager.enableWal(prefs))
                val shopDatabase = DatabaseFactory.createDatabase(sqlDriver)
                val appDataManager = AppDataManager(
                    fileAccess = fileStore,
                    prefsAccess = prefs,
                    ioTaskExecutor = ioExecutor(BlockingExecutor.IO)
                )
                val sqlFulfillmentRepository = SqlFulfillmentRepository(
                    storeHelper = posDatabaseManager,
                    driver = sqlDriver,
                    database = shopDatabase,
                    prefsAccess = prefs,
                    io = appDataManager,
                )
                // The database module is rebound to whichever repository this factory built most
                // recently.
                databaseModule.assignMultiplatformDatabaseModule(
                    multiplatformDatabaseModule = DatabaseBinding(
                        repository = sqlFulfillmentRepository,
                        appDataManager = appDataManager
                    )
                )
                // The lambda's result is the repository that the sync module uses.
                sqlFulfillmentRepository
            },
            CustomerViewModule(reactContext),
            DeviceCapabilityModule(reactContext),
            WebViewConfigModule(reactContext),
            LauncherServiceModule(reactContext),
            WifiModule(reactContext),
            AndroidPrinterModule(reactContext, simulationDataFlow),
            InstrumentationModule(reactContext),
            AppearanceSettingsModule(reactContext),
            E2EModule(reactContext),
            AndroidKeyboardAdjustModule(reactContext),
            AppVersionModule(reactContext),
            AndroidPaymentPlatformManagerModule(reactContext)
        ).apply {
            // These modules are registered only on devices that allow launcher binding; elsewhere
            // they are absent from JavaScript.
            if (DeviceCapability.current.allowsLauncherBinding) {
                add(ShopifyDeviceInfoModule(reactContext))
                add(HeartbeatModule(reactContext))
                add(FirstPartyNotificationsModule(reactContext))
            }

            // MAL builds get only the MAL module; Debug builds also get navigation persistence and
            // the web view module; every other variant adds nothing.
            when (BuildConfig.BUILD_VARIANT) {
                BuildVariant.Mal -> {
                    add(MALModule(reactContext))
                }
                BuildVariant.Debug -> {
                    add(PersistNavigationStateModule(reactContext))
                    add(MALModule(reactContext))
                    add(POSWebViewModule(reactContext))
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<out View, out ReactShadowNode<*>>> {
        return mutableListOf(SignaturePadViewManager(), ReceiptPreviewViewManager())
    }
}
