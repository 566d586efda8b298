/*
 * Supplies card readers for one location. connect saves the given serial number in shared
 * preferences under the key "PPPReader" and returns a reader built from a fixed result.
 * listReaders asks the admin API for the location's readers and wraps each one in a
 * PartnerCardReaderImpl.
 */
package com.shopify.pos.paymentpartnerplatformsdk

import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid
import com.shopify.pos.kmmshared.storage.SharedPreferencesStorage
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.AdminAPI

class ConnectionController(
    private val adminAPI: AdminAPI,
    private val locationId: String,
    private val sharedPreferencesStorage: SharedPreferencesStorage
) {
    // Fixed result handed out by connect()
    private val connectionResult = ConnectionResult(
        true,
        "message",
        "S1E2L",
        "S1E2L-15615615615",
        100,
        "firmwareVersion",
        BatteryStatus.NORMAL,
        true
    )

    fun connect(serialNumber: String): PartnerCardReader {
        sharedPreferencesStorage.set("PPPReader", serialNumber)
        return PartnerCardReaderImpl(connectionResult)
    }
    suspend fun listReaders(): List<PartnerCardReader> {
        // locationId must be numeric, since toLong() throws NumberFormatException before any
        // request is sent.
        val response = adminAPI.fetchListOfReaders(toGid(GidType.LOCATION, locationId.toLong()))
        Logger.info(MODULE_TAG, "List readers for location: $locationId")
        // A missing model becomes an empty reader type, and the optional battery and firmware
        // fields keep their defaults.
        val list = response?.body?.retailPaymentPartnerReaders?.map {
            ConnectionResult(true, "List readers for location: $locationId", it.model ?: "", it.serialNumber)
        }
        // A null response, body or reader list gives an empty list rather than an error.
        return list?.map { PartnerCardReaderImpl(it) } ?: emptyList()
    }
    companion object {
        const val MODULE_TAG = "ConnectionController"
    }
}
