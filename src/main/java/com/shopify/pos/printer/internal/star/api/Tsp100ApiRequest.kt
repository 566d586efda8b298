package com.shopify.pos.printer.internal.star.api

import com.shopify.pos.printer.model.WifiCredentials

/**
 * The setup address of a printer's (or adapter's) own access point, where both request kinds go:
 * 192.168.10.1 unless the system property star.setup.address names another, as HOST or HOST:PORT
 * (a port given is then the port of both).
 */
internal val STAR_SETUP_ADDRESS: String = System.getProperty("star.setup.address") ?: "192.168.10.1"

internal sealed class Tsp100ApiRequest {
    abstract val url: String
    /**
     * Name/value pairs sent with the request to the url.
     */
    abstract val headers: List<Pair<String, String>>

    companion object {
        const val HEADER_AUTHORIZATION = "Basic cm9vdDpwdWJsaWM="
        // Every request url is built on this fixed base address.
        private val BASE_URL = "http://$STAR_SETUP_ADDRESS/html"
    }

    object SaveCredentials : Tsp100ApiRequest() {
        override val url = "$BASE_URL/save_cgi"
        override val headers =
            listOf(
                "radio_sv" to "r_save_prn_res",
                "valid_sv" to "sv_send_ok",
            )
    }

    /**
     * Ssid, security and password are read once when the request is built.
     */
    class UploadCredentials(
        credentials: WifiCredentials.Tsp100,
    ) : Tsp100ApiRequest() {
        override val url = "$BASE_URL/wlan_cgi"
        override val headers =
            listOf(
                "radio_wlan" to "r_infra",
                "Ssid" to credentials.ssid,
                "Security" to credentials.security,
                "SecurityKey" to credentials.password,
            )
    }
}
