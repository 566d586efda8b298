/*
 * Holds the host, port, schema version, certificate and device type of one connection; only
 * configuration is a var, so it can be replaced after construction.
 */
package com.shopify.pos.customerview.common.internal.client

import com.shopify.pos.customerview.common.client.DeviceType
import com.shopify.pos.customerview.common.common.Message
import java.security.cert.X509Certificate

data class CustomerViewMetaData(
    val host: String,
    val messagingPort: Int,
    val schemaVersion: Int,
    val certificate: X509Certificate,
    val deviceType: DeviceType?,
    var configuration: Message.Client.Connectivity.Configuration?
)
