/*
 * Defines the JSON request bodies for a setup HTTP API: each subclass fixes its command in cmd and
 * adds its own fields, while the base class supplies the shared endpoint url and JSON content
 * type.
 */
package com.shopify.pos.printer.internal.star.api

import io.ktor.http.ContentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal sealed class Mcw10ApiRequest {
  abstract val cmd: String

  val url = "https://${if (":" in STAR_SETUP_ADDRESS) STAR_SETUP_ADDRESS else "$STAR_SETUP_ADDRESS:8090"}/api"
  val contentType = ContentType.Application.Json

  @Serializable
  class Login : Mcw10ApiRequest() {
    override val cmd: String = "login"
    /* default password sent with the login command */
    val password: String = "public"
  }

  @Serializable
  data class Logout(val token: String): Mcw10ApiRequest() {
    override val cmd: String = "logout"
  }

  @Serializable
  data class SetDhcp(val token: String): Mcw10ApiRequest() {
    override val cmd: String = "set_dhcp"

    /* true: enable dhcp, false: disable dhcp */
    val enable: Boolean = true

    /**
     * The private setter keeps type at false in every SetDhcp created here.
     */
    var type: Boolean = false
      private set

    val ip: String = "192.168.10.1"
    val mask: String = "255.255.255.0"
    val gw: String = "192.168.10.1"
    val dns: String = "0.0.0.0"
  }

  @Serializable
  data class Apply(
    val token: String,
  ): Mcw10ApiRequest() {
    override val cmd: String = "apply"

    @SerialName("apply_setting")
    var applySetting: Int = 0
      private set
  }

  @Serializable
  data class SetUplink(
    val token: String,
    val ssid: String,
    val password: String,
  ): Mcw10ApiRequest() {
    override val cmd: String = "set_uplink"

    @SerialName("dhcp_timeout_setting")
    val dhcpTimeoutSetting: Boolean = true

    @SerialName("waiting_time")
    val waitingTime: Int = 3000
  }
}
