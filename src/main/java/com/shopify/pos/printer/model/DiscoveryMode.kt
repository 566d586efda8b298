/*
 * Serialized with kotlinx.serialization under the names DEFAULT and RT_COMPLIANCE, not the Kotlin
 * constant names.
 */
package com.shopify.pos.printer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Strategy used for discovering printers.
 */
@Serializable
enum class DiscoveryMode {
    @SerialName("DEFAULT")
    Default,

    @SerialName("RT_COMPLIANCE")
    RtCompliance,
}
