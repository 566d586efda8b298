/*
 * Connection details from one pairing string, with ports and schema version already parsed as
 * integers.
 */
package com.shopify.pos.customerview.common.client

public data class PairingParams(
    val host: String,
    val certificatePort: Int,
    val messagingPort: Int,
    val fingerprint: String,
    val schemaVersion: Int,
    val deviceType: DeviceType,
)
