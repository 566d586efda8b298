// Stand-in for the first-party launcher app's content providers. The launcher is another app that
// only first-party devices carry; it is absent here. One instance serves the three authorities the
// POS app reads (register it under each; the host example does so with Robolectric):
//   DEVICE_AUTHORITY/device/type     one row, column deviceType (what DeviceCapability matches)
//   REGISTRATION_AUTHORITY/stripe/code  one row, column deviceRegistration (generateDeviceToken)
//   DEVICE_INFO_AUTHORITY/info       one row of device info columns (ShopifyDeviceInfoModule)
// Values the device itself can tell come from it; the others are plain properties the host sets.
package com.shopify.boottoshopify.launcher.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import java.security.SecureRandom

class LauncherProvider : ContentProvider() {
    companion object {
        const val DEVICE_AUTHORITY = "com.shopify.boottoshopify.launcher.provider.device"
        const val REGISTRATION_AUTHORITY = "com.shopify.boottoshopify.launcher.provider"
        const val DEVICE_INFO_AUTHORITY = "com.shopify.boottoshopify.launcher.provider.deviceInfo"
        val AUTHORITIES = listOf(DEVICE_AUTHORITY, REGISTRATION_AUTHORITY, DEVICE_INFO_AUTHORITY)

        private const val POS_PACKAGE = "com.shopify.pos"
        private const val DEVICE_TYPE = 1
        private const val REGISTRATION_CODE = 2
        private const val DEVICE_INFO = 3

        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(DEVICE_AUTHORITY, "device/type", DEVICE_TYPE)
            addURI(REGISTRATION_AUTHORITY, "stripe/code", REGISTRATION_CODE)
            addURI(DEVICE_INFO_AUTHORITY, "info", DEVICE_INFO)
        }

        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** A fresh registration code, as the launcher hands out once per device registration. */
        fun newRegistrationCode(): String {
            val random = SecureRandom()
            return (1..12).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
        }
    }

    /** The launcher's device kind; DeviceCapability knows ETNA, WHISTLER and THIRD_PARTY. */
    var deviceType: String = "WHISTLER"

    /** Null or blank stands for a launcher that could not register the device. */
    var registrationCode: String? = newRegistrationCode()

    var deviceName: String = Build.MODEL
    /**
     * This stub reports a fixed text here, where the launcher reports its own installed version.
     */
    var launcherAppVersion: String = "stand-in"

    /** Versions of the other first-party apps; empty while they are not installed. */
    var browserAppVersion: String = ""
    var settingsAppVersion: String = ""
    var filevaultAppVersion: String = ""
    var customerViewAppVersion: String = ""

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? = when (uriMatcher.match(uri)) {
        DEVICE_TYPE -> MatrixCursor(arrayOf("deviceType")).apply { addRow(arrayOf(deviceType)) }
        REGISTRATION_CODE -> MatrixCursor(arrayOf("deviceRegistration")).apply { addRow(arrayOf(registrationCode)) }
        DEVICE_INFO -> deviceInfo()
        else -> null
    }

    @Suppress("DEPRECATION")
    private fun deviceInfo(): Cursor {
        val row = linkedMapOf(
            "deviceName" to deviceName,
            "deviceSerial" to Build.SERIAL,
            "deviceType" to deviceType,
            "networkSSID" to networkSsid(),
            "posAppVersion" to packageVersion(POS_PACKAGE),
            "launcherAppVersion" to launcherAppVersion,
            "browserAppVersion" to browserAppVersion,
            "settingsAppVersion" to settingsAppVersion,
            "filevaultAppVersion" to filevaultAppVersion,
            "customerViewAppVersion" to customerViewAppVersion,
            "romVersion" to Build.DISPLAY,
            "firmwareVersion" to Build.VERSION.INCREMENTAL,
        )
        return MatrixCursor(row.keys.toTypedArray()).apply { addRow(row.values.toTypedArray()) }
    }

    @Suppress("DEPRECATION")
    private fun networkSsid(): String {
        val wifi = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifi?.connectionInfo?.ssid?.removeSurrounding("\"").orEmpty()
    }

    private fun packageVersion(packageName: String): String = try {
        context?.packageManager?.getPackageInfo(packageName, 0)?.versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    override fun getType(uri: Uri): String? = null

    /** The launcher's providers are read-only. */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int = 0
}
