/*
 * Holds the discovery mode of a printer session as serializable data.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.model.DiscoveryMode
import kotlinx.serialization.Serializable

@Serializable
internal data class SessionConfig(
    val discoveryMode: DiscoveryMode,
)
