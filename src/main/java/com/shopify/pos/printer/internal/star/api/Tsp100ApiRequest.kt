package com.shopify.pos.printer.internal.star.api

import com.shopify.pos.printer.model.WifiCredentials

internal sealed class Tsp100ApiRequest {
    abstract val url: String
    /**
     * Name/value pairs sent with the request to the url.
     */
    abstract val headers: List<Pair<String, String>>

    companion object {
        const val HEADER_AUTHORIZATION = "Basic cm9vdDpwdWJsaWM="
        // Every request url is built on this fixed base address.
        private const val BASE_URL = "http://192.168.10.1/html"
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
