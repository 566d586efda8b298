/*
 * Models printer Wi-Fi credentials as a closed hierarchy; only the Epson variant is serializable,
 * and only MCW-10 lacks a security field.
 */
package com.shopify.pos.printer.model

import kotlinx.serialization.Serializable

public sealed class WifiCredentials {
    @Serializable
    public data class EpsonPrinter(val ssid: String, val password: String, val security: String) : WifiCredentials()

    public data class Tsp100(val ssid: String, val password: String, val security: String) : WifiCredentials()

    public data class Mcw10(val ssid: String, val password: String) : WifiCredentials()
}
