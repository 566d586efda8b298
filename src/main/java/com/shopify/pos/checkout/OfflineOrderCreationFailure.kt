/*
 * Analytics event holding a failure reason and client token, serialized under the name
 * OfflineOrderCreationFailure.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("OfflineOrderCreationFailure")
@Serializable
class OfflineOrderCreationFailure(
    val failureReason: String,
    val clientToken: String,
): AnalyticsEvent()
