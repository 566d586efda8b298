package com.shopify.pos.devices

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import com.shopify.boottoshopify.launcher.provider.LauncherProvider
import com.shopify.boottoshopify.launcher.service.LauncherService
import com.shopify.pos.BluetoothStatusModule
import com.shopify.pos.EmbeddedScannerModule
import com.shopify.pos.devices.firstparty.HeartbeatModule
import com.shopify.pos.devices.firstparty.LockScreenServiceResult
import com.shopify.pos.devices.firstparty.SharedDataProvider
import com.shopify.pos.devices.firstparty.generateDeviceToken
import com.shopify.pos.devices.firstparty.service.LauncherServiceMessenger
import com.shopify.pos.devices.firstparty.toLockScreenServiceResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FirstPartyModulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val context = RecordingReactContext(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launcherProvider(): LauncherProvider =
        Robolectric.setupContentProvider(LauncherProvider::class.java, LauncherProvider.DEVICE_AUTHORITY).also { provider ->
            LauncherProvider.AUTHORITIES.forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }

    @Test
    fun bluetoothStatusReportsOnAndOffOnly() {
        BluetoothStatusModule(context).initialize()
        listOf(BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF).forEach {
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, it))
        }
        idle()
        assertEquals(
            listOf("BluetoothStatusModule.bluetoothEnabled" to "ready", "BluetoothStatusModule.bluetoothEnabled" to "off"),
            context.events,
        )
    }

    @Test
    fun embeddedScannerFollowsDeviceCapability() {
        assertEquals(false, EmbeddedScannerModule(context).constants["hasEmbeddedScanner"])
    }

    @Test
    fun launcherRegistrationAsksHeartbeatForDeviceInventory() {
        HeartbeatModule(context).initialize()
        val service = Robolectric.setupService(LauncherService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(LauncherService.PACKAGE, LauncherService::class.java.name), service.onBind(null),
        )
        val messenger = LauncherServiceMessenger()
        messenger.sendAnalyticsSharedData("""{"shop":1}""")
        messenger.bindToLauncher(app)
        idle()
        assertEquals(1, service.clients.size)
        assertEquals("""{"shop":1}""", service.analyticsSharedData)
        assertEquals(listOf("UPDATE_DEVICE_INVENTORY_REQUEST" to null), context.events)
        messenger.unbindFromLauncher(app)
        idle()
        assertEquals(0, service.clients.size)
    }

    @Test
    fun deviceTokenComesFromLauncher() {
        val provider = launcherProvider()
        val promise = RecordingPromise()
        app.generateDeviceToken(promise)
        assertEquals(provider.registrationCode, promise.value)
        provider.registrationCode = null
        val empty = RecordingPromise().also { app.generateDeviceToken(it) }
        assertNull(empty.value)
    }

    @Test
    fun deviceTokenWithoutLauncherResolvesNull() {
        val promise = RecordingPromise()
        app.generateDeviceToken(promise)
        assertEquals(true, promise.settled)
        assertNull(promise.value)
    }

    @Test
    fun sharedDataProviderServesLastSharedData() {
        SharedDataProvider.sharedDataJsonString = """{"a":1}"""
        val provider = Robolectric.setupContentProvider(SharedDataProvider::class.java)
        val cursor = provider.query(Uri.parse("content://com.shopify.pos.devices.firstparty.provider.shareddata/shareddata"), null, null, null, null)!!
        cursor.moveToFirst()
        assertEquals("""{"a":1}""", cursor.getString(0))
        assertNull(provider.query(Uri.parse("content://com.shopify.pos.devices.firstparty.provider.shareddata/other"), null, null, null, null))
        SharedDataProvider.sharedDataJsonString = null
    }

    @Test
    fun lockScreenResultsDecodeSuccessErrorsAndUnknownCodes() {
        fun result(vararg pairs: Pair<String, Any?>) = Intent().putExtras(bundleOf(*pairs)).toLockScreenServiceResult()
        assertEquals(LockScreenServiceResult.Success(""), result("LOCK_SCREEN_SERVICE_SUCCESS" to true))
        assertEquals(
            LockScreenServiceResult.UpdatePinError("bad"),
            result("LOCK_SCREEN_SERVICE_ERROR_CODE" to -2, "LOCK_SCREEN_SERVICE_ERROR_MESSAGE" to "bad"),
        )
        assertNull(result("LOCK_SCREEN_SERVICE_ERROR_CODE" to 0))
        assertNull(Intent().toLockScreenServiceResult())
    }
}
