/*
 * Maps a JSON object's "id" field onto sessionId through kotlinx serialization.
 */
package com.shopify.pos.checkout.internal.network.classic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class StoreCardDataResponse(
    @SerialName("id")
    val sessionId: String
)
