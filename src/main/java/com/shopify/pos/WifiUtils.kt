/*
 * Wi-Fi helpers for the React module. One infers the security type of the connected network by
 * finding the scan result whose SSID matches the connection and parsing its capabilities string.
 * The other opens the system Wi-Fi panel from the current activity and logs any failure instead of
 * throwing it.
 */
package com.shopify.pos

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext
import com.shopify.pos.instrumentation.logs.Logger
import com.shopify.pos.printing.NetworkSecurity

private const val LOGTAG = "WIFI_SETTINGS_PANEL"
private const val REQUEST_CODE_SHOW_PANEL = 998

@SuppressLint("MissingPermission")
fun getCurrentWifiSecurity(reactContext: ReactApplicationContext): NetworkSecurity? {
    val wifiManager = reactContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    // Matching is by SSID name only, and the first matching scan result wins; when connection info
    // is null or no result matches, the function returns null.
    val currentNetwork = wifiManager.scanResults.find { network ->
        wifiManager.connectionInfo?.getPlainSsid() == network.SSID
    }

    val capabilities = currentNetwork?.capabilities ?: return null

    return when {
        // WPA2 must be tested before WPA because "WPA" is also a substring of "WPA2"; for example
        // "[WPA2-PSK-CCMP][ESS]" gives WPA2_AES.
        capabilities.contains("WPA2") -> when {
            capabilities.contains("CCMP") -> NetworkSecurity.WPA2_AES
            capabilities.contains("TKIP") -> NetworkSecurity.WPA2_TKIP
            else -> NetworkSecurity.WPA2_AES // Default to WPA2-AES
        }
        capabilities.contains("WPA") -> when {
            capabilities.contains("CCMP") -> NetworkSecurity.WPA_AES
            capabilities.contains("TKIP") -> NetworkSecurity.WPA_TKIP
            else -> NetworkSecurity.WPA2_TKIP // Default to WPA2-TKIP
        }
        else -> NetworkSecurity.NONE
    }
}

/**
 * For example, an SSID of "\"Store\"" becomes Store, which then compares equal to a scan result's
 * unquoted SSID.
 */
private fun WifiInfo.getPlainSsid(): String? {
    // The SSID is returned with quotation marks around it; strip the first and last character
    return this.ssid?.substring(1, ssid.length - 1)
}

internal fun showWifiPanel(reactContext: ReactApplicationContext) {
    try {
        val intent = Intent(Settings.Panel.ACTION_WIFI)
        // When there is no current activity, the safe call skips the launch, so nothing is shown
        // and nothing is logged.
        reactContext.currentActivity?.startActivityForResult(intent, REQUEST_CODE_SHOW_PANEL)
    } catch (e: Exception) {
        Logger.error(LOGTAG, "Could not display wifi settings panel", e)
    }
}
