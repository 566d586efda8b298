/*
 * Sets up the app process and supplies the React Native host. The host's package list combines the
 * autolinked packages with an app package and a unimodules registry adapter. The app package
 * receives a shared simulation state flow. onCreate stores the application context, starts
 * performance timing and the barcode capture client, then calls super, then initializes Flipper,
 * Bugsnag, the Stripe terminal delegate and a broadcast receiver. startSimulation pushes new
 * values into that shared flow.
 */
package com.shopify.pos

import android.app.Application
import android.content.Context
import android.os.Build
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.shopify.pos.devices.capabilities.DeviceCapability
import com.shopify.pos.devices.firstparty.service.LauncherServiceMessenger
import com.shopify.pos.generated.BasePackageList
import com.shopify.pos.instrumentation.logs.BugsnagSession
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.printer.reactnative.SimulationData
import com.shopify.reactnative.app_context_info.AppContext
import com.shopify.reactnative.barcode_scanner_sdk.BarcodeScannerSdkPackage
import com.shopify.reactnative.barcode_scanner_sdk.socket.CaptureClientConfig
import com.shopify.reactnativeperformance.ReactNativePerformance
import com.stripe.stripeterminal.TerminalApplicationDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.regex.Pattern
import org.unimodules.adapters.react.ModuleRegistryAdapter
import org.unimodules.adapters.react.ReactModuleRegistryProvider

class MainApplication : Application(), ReactApplication {

  companion object {
    // Set a reference in the MainApplication to the ApplicationContext for use elsewhere
    internal lateinit var ApplicationContext: Context
  }

  private val moduleRegistryProvider = ReactModuleRegistryProvider(
    BasePackageList().packageList,
    emptyList()
  )

  /**
   * Evaluated once, on first access; it stays null on devices whose capability disallows launcher
   * binding, so callers must handle null.
   */
  val launcherServiceMessenger: LauncherServiceMessenger? by lazy {
      if (DeviceCapability.current.allowsLauncherBinding) LauncherServiceMessenger() else null
  }

  /**
   * Starts null; this same instance is handed to PosNextReactPackage, so values set by
   * startSimulation reach that package.
   */
  private val simulationDataFlow = MutableStateFlow<SimulationData?>(null)

  private val reactNativeHost = object : DefaultReactNativeHost(this) {
    override var isHermesEnabled: Boolean = true
    override var isNewArchEnabled: Boolean = false

    override fun getUseDeveloperSupport(): Boolean {
      // Developer support is off whatever the build flavour.
      return false
    }

    // The two app-specific packages are appended after the autolinked ones.
    override fun getPackages(): ArrayList<ReactPackage> =
        PackageList(this).packages.apply {
          add(PosNextReactPackage(ReactNativeFlipper.okHttpInterceptor, ReactNativeFlipper.apolloInterceptorBuilder, simulationDataFlow))
          add(ModuleRegistryAdapter(moduleRegistryProvider))
        }

    override fun getJSMainModuleName(): String = "index"
  }


  override fun getReactNativeHost(): DefaultReactNativeHost = reactNativeHost

  private fun startBugsnag() {
    Configuration.load(this).apply {
      // Bugsnag only sends events when releaseStage, taken from the build flavour below, is one of
      // these.
      enabledReleaseStages = setOf("release", "development", "snapshot")
      appVersion = AppContext(this@MainApplication).getBuildIdentifier()
      releaseStage = AppContext(this@MainApplication).getBuildFlavour()
      enabledBreadcrumbTypes = setOf(BreadcrumbType.MANUAL, BreadcrumbType.NAVIGATION, BreadcrumbType.STATE, BreadcrumbType.USER, BreadcrumbType.ERROR)
      maxPersistedEvents = 64
      maxBreadcrumbs = 100
      // Each key becomes a quoted substring regex, so "user_password" matches ".*password.*", and
      // the dot in "gift_card.code" matches only a literal dot.
      redactedKeys = setOf("password", "creditcard", "credit_card", "code", "x-csrf-token", "cookie", "secret", "credential", "ssn_last4", "personal_id_number",
              "personal_address", "carrier_license_number", "business_tax_id", "routing_number", "account_number", "gift_card_code", "gift_card.code", "MWSAuthToken", "signedstring",
              "access_token", "access-token", "accessToken", "dob", "license_number").map { Pattern.compile(".*" + Pattern.quote(it) + ".*") }.toSet()
      addOnSession { onSession ->
        // Record the Bugsnag session id and attach it to reported events
        val bugsnagSessionId = onSession.id
        BugsnagSession.sessionId(bugsnagSessionId)
        Bugsnag.addMetadata("app", "session_id", bugsnagSessionId)
        Logger.info("Observability", "[Bugsnag] Session ID is $bugsnagSessionId")
        // Returning true keeps the session; returning false would discard it.
        true
      }
      // Called inside apply, after all options are set, so the configuration above takes effect.
      Bugsnag.start(this@MainApplication, this)
    }
  }

  override fun onCreate() {
    // Set first so that later steps in this method can read it.
    ApplicationContext = this
    ReactNativePerformance.onAppStarted();
    CaptureClientConfig(applicationId = "com.shopify.pos", socketSignature = "CAPTURE_PUBLIC_KEY_PLACEHOLDER", socketDevId = "CAPTURE_DEVELOPER_ID_PLACEHOLDER", isDebugMode = false).let {
      BarcodeScannerSdkPackage.initializeCaptureClient(this, it)
    }


    super.onCreate()
    ReactNativeFlipper.initializeFlipper(this, reactNativeHost.reactInstanceManager)
    startBugsnag()
    TerminalApplicationDelegate.onCreate(this)
    registerReceiver(POSGoMeterBridgeBroadcastReceiver(), POSGoMeterBridgeBroadcastReceiver.filter, Context.RECEIVER_EXPORTED)
  }

  fun startSimulation(simulatorId: String) {
    // Replaces any earlier simulation; collectors of the flow see the new simulator id paired with
    // this device's model name.
    this.simulationDataFlow.value = SimulationData(simulatorId, Build.MODEL)
  }
}
