/*
 * Gathers the facts that describe this device: build fields and the app version are read when the
 * object is built. An optional external device record comes from a content provider, and a random
 * service identifier is persisted in private shared preferences. The record and the identifier are
 * lazy, so each is computed once, on first access.
 */
package com.shopify.pos.customerview.common.internal.server

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import androidx.core.content.edit
import androidx.core.net.toUri
import com.shopify.pos.customerview.common.common.ShopifyDeviceInfo
import com.shopify.pos.customerview.common.internal.util.capitalizeIfLowerCase
import kotlin.random.Random

internal class DeviceInfoProvider(private val context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            PERSISTED_PREFERENCE_NAME,
            Context.MODE_PRIVATE,
        )

    val manufacturer: String = Build.MANUFACTURER.capitalizeIfLowerCase()

    val brand: String = Build.BRAND.capitalizeIfLowerCase()

    val model: String = Build.MODEL.capitalizeIfLowerCase()

    val osVersion: Int = Build.VERSION.SDK_INT

    /**
     * If the package info has a null versionName, the literal "No Version" is used instead.
     */
    val versionName =
        context.packageManager
            .getPackageInfo(context.packageName, 0)
            ?.versionName
            ?: "No Version"

    val schemaVersion: String = "5"

    /**
     * Only the first row is read. The result is null when the query returns null, when any of the
     * three columns is missing (require throws, and the catch absorbs it), or when anything else
     * throws.
     */
    val shopifyDeviceInfo: ShopifyDeviceInfo? by lazy {
        try {
            context.contentResolver
                .query(LAUNCHER_CONTENT_URI, null, null, null, null)
                ?.use {
                    // The return value of moveToFirst is ignored. On an empty cursor the getString
                    // calls below throw, and the catch turns that into null.
                    it.moveToFirst()
                    val deviceNameIndex = it.getColumnIndex(DEVICE_NAME)
                    val deviceSerialIndex = it.getColumnIndex(DEVICE_SERIAL)
                    val deviceTypeIndex = it.getColumnIndex(DEVICE_TYPE)
                    require(deviceNameIndex >= 0 && deviceSerialIndex >= 0 && deviceTypeIndex >= 0) {
                        "Missing column in cursor"
                    }
                    ShopifyDeviceInfo(
                        it.getString(deviceNameIndex),
                        it.getString(deviceSerialIndex),
                        it.getString(deviceTypeIndex),
                    )
                }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Joins the two ids with a dot. For example, ids 1234 and 42 give "1234.42".
     */
    val serviceIdentifier: String by lazy {
        "${serviceIdentifiersPair.first}.${serviceIdentifiersPair.second}"
    }

    /**
     * -1 marks an id that has not been stored. The stored pair keeps the identifier stable across
     * launches for as long as these preferences survive.
     */
    private val serviceIdentifiersPair: Pair<Int, Int> by lazy {
        var id1 = sharedPreferences.getInt(SERVICE_ID1, -1)
        var id2 = sharedPreferences.getInt(SERVICE_ID2, -1)
        // If even one id is missing, both are regenerated, each in 1..65534, and then written back
        // together.
        if (id1 == -1 || id2 == -1) {
            id1 = Random.nextInt(1, 65535)
            id2 = Random.nextInt(1, 65535)
            sharedPreferences
                .edit {
                    putInt(SERVICE_ID1, id1)
                    putInt(SERVICE_ID2, id2)
                }
        }
        id1 to id2
    }
    private companion object {
        private val LAUNCHER_CONTENT_URI: Uri =
            "content://com.shopify.boottoshopify.launcher.provider.deviceInfo/info".toUri()
        const val PERSISTED_PREFERENCE_NAME: String = "device_info"
        const val SERVICE_ID1: String = "serviceId1"
        const val SERVICE_ID2: String = "serviceId2"
        const val DEVICE_NAME: String = "deviceName"
        const val DEVICE_SERIAL: String = "deviceSerial"
        const val DEVICE_TYPE: String = "deviceType"
    }
}
