/*
 * Simulated reader settings that kotlinx.serialization can encode and decode.
 */
package com.shopify.cardreader

import kotlinx.serialization.Serializable

@Serializable
data class SimulatedReaderConfig(
    val isSimulated: Boolean,
    val updateType: String,
    val cardType: String
)
