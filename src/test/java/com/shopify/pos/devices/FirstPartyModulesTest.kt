/*
 * Runs the app's first-party device modules in a Robolectric application wired to launcher
 * components: a LauncherProvider answering on every launcher authority, and a LauncherService that
 * bindService reaches. Kotlin runs property initializers in declaration order, so the provider and
 * service exist before ReactHost starts and reads the device capability. Tests send text lines
 * such as "Module.method args" and read back JSON lines for resolves and errors. Events bound for
 * JavaScript are printed to a buffer that the tests search. After broadcasts and binds,
 * ReactHost.idle() lets queued work run before the assertions.
 */
package com.shopify.pos.devices

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.shopify.boottoshopify.launcher.provider.LauncherProvider
import com.shopify.boottoshopify.launcher.service.LauncherService
import app.storage.LockScreenSettings
import app.storage.SharedPrefsStore
import com.shopify.pos.MainApplication
import com.shopify.pos.devices.firstparty.FirstPartyLockscreenModule
import com.shopify.pos.devices.firstparty.HeartbeatModule
import com.shopify.pos.devices.firstparty.LockScreenServiceResult
import com.shopify.pos.devices.firstparty.SharedDataProvider
import com.shopify.pos.devices.firstparty.toLockScreenServiceResult
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

/**
 * A first-party device: the launcher stand-in is registered before the host starts. DeviceCapability
 * is read once a process, so this class runs in its own sandbox (its own instrumentation config).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.shopify.boottoshopify.launcher"])
class FirstPartyModulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Setting deviceType to "ETNA" makes the capability call report EtnaDeviceCapability.
     * Registering the same provider under every name in AUTHORITIES lets a query on any launcher
     * authority reach it.
     */
    private val provider = Robolectric.setupContentProvider(LauncherProvider::class.java, LauncherProvider.DEVICE_AUTHORITY).also { p ->
        p.deviceType = "ETNA"
        LauncherProvider.AUTHORITIES.forEach { ShadowContentResolver.registerProviderInternal(it, p) }
    }
    private val service = Robolectric.setupService(LauncherService::class.java).also {
        // Binding the launcher service's component name to this service's binder lets the app's
        // bindService reach it in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(LauncherService.PACKAGE, LauncherService::class.java.name), it.onBind(null),
        )
    }
    private val printed = ByteArrayOutputStream()
    /**
     * The host must start after the provider and service are in place. autoflush makes each
     * printed line visible in printed at once.
     */
    private val host = ReactHost.start(app, PrintStream(printed, true))

    /**
     * call joins every output line of one call. result keeps only the last line, which is the
     * call's resolve after any log or event lines.
     */
    private fun call(line: String) = host.call(line).joinToString("\n")
    private fun result(line: String) = host.call(line).last()

    @Test
    fun launcherBoundModulesAreRegistered() {
        // The capability arrives as JSON inside a JSON string, which is why its quotes are
        // escaped.
        assertTrue(call("DeviceCapabilityModule.getDeviceCapabilities").contains("""\"type\":\"EtnaDeviceCapability\""""))
        assertTrue(host.modules.keys.containsAll(listOf("ShopifyDeviceInfoModule", "HeartbeatModule", "FirstPartyNotificationsModule")))
    }

    @Test
    fun deviceTokenComesFromTheLauncherAndMayBeEmpty() {
        assertEquals(
            """{"call":"LauncherServiceModule.generateDeviceToken","resolve":"${provider.registrationCode}"}""",
            result("LauncherServiceModule.generateDeviceToken"),
        )
        // With an empty registration code, the call must still resolve, with an empty string. An
        // earlier output line carries a "fail" value, and the test checks both.
        provider.registrationCode = ""
        val lines = call("LauncherServiceModule.generateDeviceToken")
        assertTrue(lines.contains("""\"value\":\"fail\""""))
        assertTrue(lines.endsWith("""{"call":"LauncherServiceModule.generateDeviceToken","resolve":""}"""))
    }

    @Test
    fun sharedDataReachesTheLauncherAndHeartbeatAsksForInventory() {
        call("""LauncherServiceModule.sendAnalyticsSharedData "{\"shop\":1}"""")
        (app as MainApplication).launcherServiceMessenger!!.bindToLauncher(app)
        ReactHost.idle()
        assertEquals("""{"shop":1}""", service.analyticsSharedData)
        // After the bind, exactly one client is registered with the service.
        assertEquals(1, service.clients.size)
        assertTrue(printed.toString().contains("""{"event":"UPDATE_DEVICE_INVENTORY_REQUEST","data":null}"""))
    }

    @Test
    fun sharedDataProviderServesOnlyItsPath() {
        // sharedDataJsonString is static and shared across the process, so it is set back to null
        // at the end.
        SharedDataProvider.sharedDataJsonString = """{"a":1}"""
        val cursor = app.contentResolver.query(Uri.parse("content://com.shopify.pos.devices.firstparty.provider.shareddata/shareddata"), null, null, null, null)!!
        cursor.moveToFirst()
        assertEquals("""{"a":1}""", cursor.getString(0))
        // A path other than shareddata on the same authority gives a null cursor.
        assertNull(app.contentResolver.query(Uri.parse("content://com.shopify.pos.devices.firstparty.provider.shareddata/other"), null, null, null, null))
        SharedDataProvider.sharedDataJsonString = null
    }

    @Test
    fun lockScreenResultsDecodeSuccessErrorsAndUnknownCodes() {
        fun result(vararg pairs: Pair<String, Any?>) = Intent().putExtras(bundleOf(*pairs)).toLockScreenServiceResult()
        // A success result without a PIN extra decodes with an empty string.
        assertEquals(LockScreenServiceResult.Success(""), result("LOCK_SCREEN_SERVICE_SUCCESS" to true))
        // Error code -2 decodes as UpdatePinError carrying the message extra.
        assertEquals(
            LockScreenServiceResult.UpdatePinError("bad"),
            result("LOCK_SCREEN_SERVICE_ERROR_CODE" to -2, "LOCK_SCREEN_SERVICE_ERROR_MESSAGE" to "bad"),
        )
        // Code 0 and an intent with no extras both decode to null.
        assertNull(result("LOCK_SCREEN_SERVICE_ERROR_CODE" to 0))
        assertNull(Intent().toLockScreenServiceResult())
    }

    @Test
    fun lockScreenJobsBroadcastToTheLauncherAndAnUnlockReachesJavaScript() {
        call("FirstPartyLockscreenModule.showLockScreen true")
        call("""FirstPartyLockscreenModule.updateStaffPin ["1234","5678"], "create_staff"""")
        call("""FirstPartyLockscreenModule.updateStaffPin [], "create_staff"""") // no PINs: nothing is sent
        // Only broadcasts whose action contains "lockscreen" are kept. Exactly two remain, show
        // then update, which shows that the call with no PINs sent nothing.
        val sent = shadowOf(app).broadcastIntents.filter { it.action.orEmpty().contains("lockscreen") }
        assertEquals(
            listOf("com.shopify.boottoshopify.lockscreen.SHOW_LOCK_SCREEN", "com.shopify.boottoshopify.lockscreen.UPDATE_LOCK_SCREEN_PINS"),
            sent.map { it.action },
        )
        // The isAppStart extra carries the true passed to showLockScreen.
        assertTrue(sent[0].getBooleanExtra("isAppStart", false))
        assertEquals(listOf("1234", "5678"), sent[1].getStringArrayListExtra("pins"))
        assertEquals("create_staff", sent[1].getStringExtra("source"))

        // The launcher's lock screen unlocks: the PIN reaches JS; the first PIN sync completes only while the lock screen is enabled.
        val settings = LockScreenSettings(SharedPrefsStore(app))
        val unlock = Intent("com.shopify.lockscreenservice.RESULT_BROADCAST")
            .putExtras(bundleOf("LOCK_SCREEN_SERVICE_SUCCESS" to true, "LOCK_SCREEN_SERVICE_PIN" to "1234"))
        app.sendBroadcast(unlock)
        ReactHost.idle()
        assertTrue(printed.toString().contains("""{"event":"FIRST_PARTY_LOCKSCREEN_UNLOCK_PIN","data":"1234"}"""))
        // The first unlock arrives while the lock screen is not enabled, so isReady stays false.
        // Once setLockScreenDisabled(false) runs, the same unlock makes it ready.
        assertTrue(!settings.isReady)
        settings.setLockScreenDisabled(false)
        app.sendBroadcast(unlock)
        ReactHost.idle()
        assertTrue(settings.isReady)
    }

    @Test
    fun launcherReceiversRegisterAsAndroid14AsksOfThisTargetSdk() {
        // Robolectric then checks, as Android 14 does for an app targeting it, that each receiver
        // says whether other apps may reach it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        // Constructing the lock-screen module and initializing the heartbeat registers their
        // receivers, which the validation then checks. finally clears the property so later tests
        // in this JVM run without it.
        try {
            FirstPartyLockscreenModule(host.context, SharedPrefsStore(app))
            HeartbeatModule(host.context).initialize()
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
    }
}
