package com.shopify.pos

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.shopify.pos.devices.capabilities.DeviceCapability
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.logging.FirstPartyLogging
import com.shopify.pos.malModules.MALModule
// joins: database // import app.storage.TimeUtils

class MainActivity : ReactActivity() {

    override fun getMainComponentName(): String = "POSNext"

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return DefaultReactActivityDelegate(
            this,
            mainComponentName,
            // If you opted-in for the New Architecture, we enable the Fabric Renderer.
            DefaultNewArchitectureEntryPoint.fabricEnabled,
            // If you opted-in for the New Architecture, we enable Concurrent React.
            DefaultNewArchitectureEntryPoint.concurrentReactEnabled
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FirstPartyLogging.onActivityResult(this, requestCode, data);
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun isTablet(): Boolean {
        return resources.getBoolean(R.bool.is_tablet_layout)
    }

    private fun lockPortraitOrientationOnPhones() {
        // Tablets are held in landscape, phones in portrait
        requestedOrientation = if (isTablet())
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    private fun setupExternalLogResolution() {
        if (DeviceCapability.current.allowsLauncherBinding) {
            Logger.debug(LOG_TAG, "Setting up first party log resolution")
            // joins: database // TimeUtils.setHook { file ->
                // joins: database // Logger.debug(LOG_TAG, "Calling FirstPartyLogging to get logs")
                // joins: database // FirstPartyLogging.resolveExternalLogs(this, file)
            // joins: database // }
        }
    }

    private companion object {
        const val LOG_TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /* Installs a lightweight API to splash screen provider library for Android 12+ */
        installSplashScreen()

        super.onCreate(null)
        if (DeviceCapability.current.allowsLauncherBinding) {
            // Leave an empty space (' ') so we don't fallback to the app name
            title = " "
        }

        setupExternalLogResolution()

        lockPortraitOrientationOnPhones()

        setupMalUrl()
        setupE2EConfiguration()

        startHardwareSimulationIfNeeded()
    }

    private fun setupE2EConfiguration() {
        applicationContext.getSharedPreferences("e2e_configuration", Context.MODE_PRIVATE).edit().apply {
            intent?.extras?.getString("E2E_SHOP_DOMAIN")?.also { shopDomain ->
                putString("shopDomain", shopDomain)
            }
            intent?.extras?.getString("E2E_REFRESH_TOKEN")?.also { refreshToken ->
                putString("refreshToken", refreshToken)
            }
            intent?.extras?.getString("E2E_TESTING")?.also { e2eTestingFlag ->
                putBoolean("e2eTestingFlag", e2eTestingFlag == "true")
            }
        }.apply()
    }

    private fun startHardwareSimulationIfNeeded() {
        if (BuildConfig.BUILD_VARIANT == BuildVariant.Debug && intent?.data?.scheme == "hardwaresimulator") {
            if (intent.data?.host != null) {
                val simulatorId = intent.data!!.host!!
                (application as? MainApplication)?.startSimulation(simulatorId)
            }
        }
    }

    private fun setupMalUrl() {
        if (BuildConfig.BUILD_VARIANT == BuildVariant.Mal) {
            intent.extras?.getString("SHOPAccessDebugURL")?.also { url ->
                MALModule.shopDebugAccessUrl = url
            }
        }
    }

    private val launcherServiceMessenger by lazy {
        val app = application as MainApplication
        app.launcherServiceMessenger
    }

    override fun onDestroy() {
        // Remove hook for External app to resolve logs. When this activity
        // is destroyed, we should nullify the external app reference.
        // joins: database // TimeUtils.setHook {}

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        this.launcherServiceMessenger?.bindToLauncher(this)
    }

    override fun onStop() {
        this.launcherServiceMessenger?.unbindFromLauncher(this)
        super.onStop()
    }
}
