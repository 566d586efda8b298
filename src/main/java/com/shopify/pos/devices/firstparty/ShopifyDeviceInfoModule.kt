/*
 * Gives the React Native JavaScript side one call that reads a row of device details from a
 * launcher content provider and returns it as a serialized object. getShopifyDeviceInfo queries
 * the provider URI and moves to the first row. toDeviceInfo then maps each named column into
 * DeviceInfo, and the result is encoded with RNSerialization to resolve the promise. Any exception
 * along that path is logged and rejects the promise instead. The companion holds the URI and the
 * column names that toDeviceInfo reads.
 */
package com.shopify.pos.devices.firstparty

import android.database.Cursor
import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.shopify.pos.MainApplication
import com.shopify.pos.devices.capabilities.DeviceCapability
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.internal.serialization.RNSerialization
import kotlinx.serialization.Serializable

internal class ShopifyDeviceInfoModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    private companion object {
        private const val LOG_TAG = "ShopifyDeviceInfoModule"

        private const val MODULE_NAME = "ShopifyDeviceInfoModule"

        /**
         * The query passes no projection, selection or sort order, so the provider decides which
         * columns and rows come back.
         */
        private val LAUNCHER_CONTENT_URI =
            Uri.parse("content://com.shopify.boottoshopify.launcher.provider.deviceInfo/info")

        // Column names of the launcher's device info provider
        const val DEVICE_NAME = "deviceName"

        const val DEVICE_SERIAL = "deviceSerial"

        const val DEVICE_TYPE = "deviceType"

        const val NETWORK_SSID = "networkSSID"

        const val POS_APP_VERSION = "posAppVersion"

        const val LAUNCHER_APP_VERSION = "launcherAppVersion"

        const val BROWSER_APP_VERSION = "browserAppVersion"

        const val SETTINGS_APP_VERSION = "settingsAppVersion"

        const val FILEVAULT_APP_VERSION = "filevaultAppVersion"

        const val CUSTOMER_VIEW_APP_VERSION = "customerViewAppVersion"

        const val ROM_VERSION = "romVersion"

        const val FIRMWARE_VERSION = "firmwareVersion"
    }

    /**
     * Property names match the column constants, so the serialized keys equal the provider's
     * column names. Every field is a non-null String.
     */
    @Serializable
    private data class DeviceInfo(
        val deviceName: String,
        val deviceSerial: String,
        val deviceType: String,
        val networkSSID: String,
        val posAppVersion: String,
        val launcherAppVersion: String,
        val browserAppVersion: String,
        val settingsAppVersion: String,
        val filevaultAppVersion: String,
        val customerViewAppVersion: String,
        val romVersion: String,
        val firmwareVersion: String,
    )

    init {
        /**
         * Construction does nothing but this optional debug log.
         */
        if (DeviceCapability.current.allowsLauncherBinding) {
            Logger.debug(LOG_TAG, "Initializing $MODULE_NAME")
        }
    }

    /**
     * Reads every column from the cursor's current row, so the caller must position the cursor
     * first. A missing column makes getColumnIndex return -1, and a null value fails the non-null
     * String parameter. Either case throws, and getShopifyDeviceInfo turns that into a rejection.
     */
    private fun toDeviceInfo(cursor: Cursor): DeviceInfo {
        return DeviceInfo(
            deviceName = cursor.getString(cursor.getColumnIndex(DEVICE_NAME)),
            deviceSerial = cursor.getString(cursor.getColumnIndex(DEVICE_SERIAL)),
            deviceType = cursor.getString(cursor.getColumnIndex(DEVICE_TYPE)),
            networkSSID = cursor.getString(cursor.getColumnIndex(NETWORK_SSID)),
            posAppVersion = cursor.getString(cursor.getColumnIndex(POS_APP_VERSION)),
            launcherAppVersion = cursor.getString(cursor.getColumnIndex(LAUNCHER_APP_VERSION)),
            browserAppVersion = cursor.getString(cursor.getColumnIndex(BROWSER_APP_VERSION)),
            settingsAppVersion = cursor.getString(cursor.getColumnIndex(SETTINGS_APP_VERSION)),
            filevaultAppVersion = cursor.getString(cursor.getColumnIndex(FILEVAULT_APP_VERSION)),
            customerViewAppVersion = cursor.getString(cursor.getColumnIndex(CUSTOMER_VIEW_APP_VERSION)),
            romVersion = cursor.getString(cursor.getColumnIndex(ROM_VERSION)),
            firmwareVersion = cursor.getString(cursor.getColumnIndex(FIRMWARE_VERSION)),
        )
    }

    /**
     * The JavaScript side finds the module under this name.
     */
    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun getShopifyDeviceInfo(promise: Promise) {
        try {
            // Uses the application-wide context rather than reactContext. A null cursor becomes an
            // exception so it follows the same catch and reject path.
            val cursor = MainApplication.ApplicationContext.contentResolver
                .query(LAUNCHER_CONTENT_URI, null, null, null, null)
                ?: throw IllegalStateException("Launcher device info provider returned no cursor")
            // use closes the cursor whether mapping succeeds or throws.
            cursor.use {
                // The boolean result is ignored. On an empty cursor the column reads in
                // toDeviceInfo throw, which ends in a rejection.
                cursor.moveToFirst()
                val deviceInfo = toDeviceInfo(cursor)

                promise.resolve(RNSerialization.encode(deviceInfo, DeviceInfo.serializer()))
            }
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Exception caught while getting device information", e)
            // The exception itself is passed to reject, so its message reaches the JavaScript
            // caller.
            promise.reject(e)
        }
    }
}
