/*
 * Default signal mapping and constants for Star Wi‑Fi printer scanning.
 */
@file:JvmName("AndroidStarWifiPrinterPairingSessionKt")

package com.shopify.pos.printer.internal.star

import android.net.wifi.WifiManager

/**
 * With 101 levels the result is 0 to 100, so dividing gives 0.0 to 1.0.
 */
val DefaultSignalStrengthCalculator: (Int) -> Float = {
    WifiManager.calculateSignalLevel(it, 101) / 100f
}

internal const val STAR_PRINTER_WIFI_MODEL = "TSP143IIIW"
internal const val STAR_PRINTER_SSID_PREFIX = "TSP100III"
internal const val STAR_MCW10_SSID_PREFIX = "StarWLAN"
