package com.shopify.pos.devices

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import com.shopify.pos.AppearanceSettingsModule
import com.shopify.pos.POSWebViewModule
import com.shopify.pos.appVersion.AppVersionModule
import com.shopify.pos.debugModules.WebViewConfigModule
import com.shopify.pos.devices.capabilities.DeviceCapabilityModule
import com.shopify.pos.e2eModule.E2EModule
import com.shopify.pos.keyboard.AndroidKeyboardAdjustModule
import com.shopify.pos.malModules.MALModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SystemModulesTest {
    private val context = RecordingReactContext(RuntimeEnvironment.getApplication())

    @Test
    fun deviceCapabilitiesAreThirdPartyWithoutLauncher() {
        val promise = RecordingPromise()
        DeviceCapabilityModule(context).getDeviceCapabilities(promise)
        assertEquals(
            """{"type":"ThirdPartyDeviceCapability","hasEmbeddedScanner":false,"hasEmbeddedCardReader":false,""" +
                """"allowsBluetoothPairing":true,"allowsLauncherBinding":false,"allowsCustomerViewPairing":true}""",
            promise.value,
        )
    }

    @Test
    fun appVersionReportsOsAndVersion() {
        val module = AppVersionModule(context)
        val os = RecordingPromise().also { module.getDeviceOS(it) }
        val osVersion = RecordingPromise().also { module.getDeviceOSVersion(it) }
        val build = RecordingPromise().also { module.getApplicationBuildNumber(it) }
        assertEquals("ANDROID", os.value)
        assertEquals("35", osVersion.value)
        assertTrue(build.settled)
    }

    @Test
    fun setThemeSetsNightModeAndRejectsUnknownTheme() {
        val module = AppearanceSettingsModule(context)
        module.setTheme("dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertThrows(IllegalArgumentException::class.java) { module.setTheme("Dark") }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun keyboardModesApplyToTheCurrentActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(activity)
        val module = AndroidKeyboardAdjustModule(context).apply { initialize() }
        module.setAdjustNothing()
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, activity.window.attributes.softInputMode and 0xf0)
        module.setAdjustPan()
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, activity.window.attributes.softInputMode and 0xf0)
    }

    @Test
    fun keyboardModuleWithoutActivityDoesNothing() {
        AndroidKeyboardAdjustModule(context).apply { initialize() }.setAdjustResize()
    }

    @Test
    fun e2eLogoutKeepsOnlyTheTestingFlag() {
        val prefs = context.getSharedPreferences("e2e_configuration", Context.MODE_PRIVATE)
        prefs.edit().putString("shopDomain", "a.example").putString("refreshToken", "t").putBoolean("e2eTestingFlag", true).commit()
        val promise = RecordingPromise()
        E2EModule(context).logout(promise)
        assertTrue(promise.settled)
        assertNull(prefs.getString("shopDomain", null))
        assertNull(prefs.getString("refreshToken", null))
        assertTrue(prefs.getBoolean("e2eTestingFlag", false))
    }

    @Test
    fun malUrlResolvesWhenSetAndRejectsWhenMissing() {
        val module = MALModule(context)
        MALModule.shopDebugAccessUrl = null
        val missing = RecordingPromise().also { module.getShopDebugAccessUrl(it) }
        assertEquals("MAL login is not possible: URL was not provided.", missing.rejection)
        MALModule.shopDebugAccessUrl = "https://shop.example/debug"
        val given = RecordingPromise().also { module.getShopDebugAccessUrl(it) }
        assertEquals("https://shop.example/debug", given.value)
        MALModule.shopDebugAccessUrl = null
    }

    @Test
    fun webViewDebugModeAndCookieClearingRun() {
        WebViewConfigModule(context).setWebViewDebugModeEnabled(true)
        shadowOf(Looper.getMainLooper()).idle()
        val promise = RecordingPromise()
        POSWebViewModule(context).clearAllCookies(promise)
        assertEquals("[POSWebViewModule] Android cookies cleared.", promise.value)
    }
}
