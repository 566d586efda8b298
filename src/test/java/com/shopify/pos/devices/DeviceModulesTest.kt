/*
 * Starts a ReactHost on the Robolectric application for a third-party device and calls native
 * modules with lines of the form "Module.method args". It checks the JSON reply lines and the
 * events the host prints, each event as an "event" and "data" object. Robolectric shadows play the
 * system's part: permissions, started activities, Wi-Fi scans and broadcasts. Events from
 * broadcasts reach the output only after ReactHost.idle.
 */
package com.shopify.pos.devices

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.react.bridge.BaseJavaModule
import com.shopify.pos.devices.firstparty.SharedDataProvider
import com.shopify.pos.e2eModule.E2EModule
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device and system modules' jobs, through the modules as PosNextReactPackage builds them (a third-party device). */
@RunWith(RobolectricTestRunner::class)
class DeviceModulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val printed = ByteArrayOutputStream()
    private val host = ReactHost.start(app, PrintStream(printed, true))

    /**
     * Joins every reply line of one call with newlines, so an unexpected event line would also
     * break an equality check.
     */
    private fun call(line: String) = host.call(line).joinToString("\n")
    /**
     * Returns everything printed since the host started, trimmed, so it builds up across calls
     * within a test.
     */
    private fun output() = printed.toString().trim()

    @Test
    fun deviceCapabilitiesOfAThirdPartyDevice() {
        // On a third-party device, the capabilities report no embedded scanner or card reader, no
        // launcher binding, and allow Bluetooth and customer-view pairing.
        assertEquals(
            """{"call":"DeviceCapabilityModule.getDeviceCapabilities","resolve":"{\"type\":\"ThirdPartyDeviceCapability\",""" +
                """\"hasEmbeddedScanner\":false,\"hasEmbeddedCardReader\":false,\"allowsBluetoothPairing\":true,""" +
                """\"allowsLauncherBinding\":false,\"allowsCustomerViewPairing\":true}"}""",
            call("DeviceCapabilityModule.getDeviceCapabilities"),
        )
        // The elvis chain is null only when all three modules are unregistered.
        assertNull(host.modules["ShopifyDeviceInfoModule"] ?: host.modules["HeartbeatModule"] ?: host.modules["FirstPartyNotificationsModule"])
        // The scanner module's constants agree with the capability report.
        assertEquals(false, (host.modules.getValue("EmbeddedScannerModule") as BaseJavaModule).constants?.get("hasEmbeddedScanner"))
    }

    @Test
    fun appVersion() {
        assertEquals("""{"call":"AppVersionModule.getApplicationVersion","resolve":"9.8.1"}""", call("AppVersionModule.getApplicationVersion"))
        // The build number resolves as a number, while the version resolves as a string.
        assertEquals("""{"call":"AppVersionModule.getApplicationBuildNumber","resolve":31337}""", call("AppVersionModule.getApplicationBuildNumber"))
        assertEquals("""{"call":"AppVersionModule.getDeviceOS","resolve":"ANDROID"}""", call("AppVersionModule.getDeviceOS"))
        assertEquals("""{"call":"AppVersionModule.getDeviceOSVersion","resolve":"35"}""", call("AppVersionModule.getDeviceOSVersion"))
    }

    @Test
    fun setThemeAcceptsOnlyKnownThemes() {
        call("""AppearanceSettingsModule.setTheme "dark"""")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Theme names are case-sensitive: "Dark" fails, and the IllegalArgumentException is
        // returned in the reply's error field.
        assertEquals(
            """{"call":"AppearanceSettingsModule.setTheme","error":"IllegalArgumentException: Invalid theme: Dark"}""",
            call("""AppearanceSettingsModule.setTheme "Dark""""),
        )
        // The failed call leaves the night mode set by "dark" unchanged.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun keyboardModesApplyToTheRunningActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Resuming the host with this activity makes it the window the keyboard module changes.
        host.context.onHostResume(activity)
        host.modules.getValue("AndroidKeyboardAdjustModule").initialize()
        call("AndroidKeyboardAdjustModule.setAdjustNothing")
        // Masking with 0xf0 (SOFT_INPUT_MASK_ADJUST) keeps only the adjust bits and drops the
        // state bits.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, activity.window.attributes.softInputMode and 0xf0)
        call("AndroidKeyboardAdjustModule.reset")
        // reset brings the mode back to ADJUST_PAN.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, activity.window.attributes.softInputMode and 0xf0)
        call("AndroidKeyboardAdjustModule.setAdjustResize")
    }

    @Test
    fun e2eConfigurationAndLogoutKeepTheTestingFlag() {
        // commit writes synchronously, so the module reads these values.
        app.getSharedPreferences("e2e_configuration", 0).edit()
            .putString("shopDomain", "a.example").putString("refreshToken", "t").putBoolean("e2eTestingFlag", true).commit()
        val module = host.modules.getValue("E2EModule") as E2EModule
        // Calling getConfiguration directly returns every value as a string, the flag included.
        assertEquals("""{"e2eTestingFlag":"true","refreshToken":"t","shopDomain":"a.example"}""", ReactHost.json(module.getConfiguration()))
        assertEquals("""{"call":"E2EModule.logout","resolve":null}""", call("E2EModule.logout"))
        // logout blanks the shop domain and refresh token but keeps the testing flag.
        assertEquals("""{"e2eTestingFlag":"true","refreshToken":"","shopDomain":""}""", ReactHost.json(module.getConfiguration()))
    }

    @Test
    fun debugModulesAreAbsentFromReleaseBuilds() {
        call("WebViewConfigModule.setWebViewDebugModeEnabled true")
        // An unregistered method comes back as an error reply rather than an exception.
        assertEquals(
            """{"call":"MALModule.getShopDebugAccessUrl","error":"no such module method: MALModule.getShopDebugAccessUrl"}""",
            call("MALModule.getShopDebugAccessUrl"),
        )
        assertNull(host.modules["POSWebViewModule"] ?: host.modules["PersistNavigationMenuItem"])
    }

    @Test
    fun wifiSecurityIsNullWithoutANetwork() {
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(emptyList())
        call("WifiModule.displayWifiSystemPanel")
        // With no scan results, the current network's security resolves null.
        assertEquals("""{"call":"WifiModule.getCurrentNetworkSecurity","resolve":null}""", call("WifiModule.getCurrentNetworkSecurity"))
    }

    @Test
    fun bluetoothScanNeedsPermissions() {
        // Without Bluetooth permissions, neither call starts an activity, as the null below shows.
        call("BluetoothModule.discoverDevices")
        call("BluetoothModule.requestEnableBluetooth")
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        call("""BluetoothModule.setFilter "PRT"""")
        call("BluetoothModule.discoverDevices")
        // The discovery-started broadcast is sent before and after stopScanning. The output ends
        // with one BT_SCAN_STARTED event, so after stopScanning the module reports nothing.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        call("BluetoothModule.stopScanning")
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        ReactHost.idle()
        assertEquals("""{"event":"BT_SCAN_STATE","data":"BT_SCAN_STARTED"}""", output())
        call("BluetoothModule.requestEnableBluetooth")
        // Once permissions are granted, the enable request starts the ACTION_REQUEST_ENABLE
        // activity.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).nextStartedActivity.action)
        call("BluetoothModule.openPermissions")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        call("""BluetoothModule.pair "00:11:22:33:44:55"""")
        call("BluetoothModule.clearCache")
        call("BluetoothModule.openLocationSettings")
        // The output is unchanged, so pair, clearCache and openLocationSettings printed no events.
        assertEquals("""{"event":"BT_SCAN_STATE","data":"BT_SCAN_STARTED"}""", output())
    }

    @Test
    fun bluetoothStatusReportsOnAndOffOnly() {
        // Three state broadcasts produce two events: ON reports "ready", OFF reports "off", and
        // TURNING_ON reports nothing.
        listOf(BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF).forEach {
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, it))
        }
        ReactHost.idle()
        assertEquals(
            """{"event":"BluetoothStatusModule.bluetoothEnabled","data":"ready"}""" + "\n" +
                """{"event":"BluetoothStatusModule.bluetoothEnabled","data":"off"}""",
            output(),
        )
    }

    @Test
    fun launcherServiceWithoutLauncher() {
        // With no launcher, the device token resolves null.
        assertEquals("""{"call":"LauncherServiceModule.generateDeviceToken","resolve":null}""", call("LauncherServiceModule.generateDeviceToken"))
        call("""LauncherServiceModule.sendAnalyticsSharedData "{\"shop\":1}"""")
        // The shared data lives in a process-wide field on SharedDataProvider, which
        // clearSharedData resets to null.
        assertEquals("""{"shop":1}""", SharedDataProvider.sharedDataJsonString)
        call("LauncherServiceModule.clearSharedData")
        assertNull(SharedDataProvider.sharedDataJsonString)
    }
}
