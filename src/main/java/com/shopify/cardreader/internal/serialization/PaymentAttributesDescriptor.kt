/*
 * Holds payment attributes in a kotlinx-serializable form and turns them back into a
 * PaymentMetadata.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.PaymentMetadata
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentAttributesDescriptor(
    val shopId: Long,
    val userId: Long,
    val locationId: Long,
    val deviceId: Long,
    val orderName: String?,
    val orderReference: String?,
    val offline: Boolean
) {

    /**
     * Arguments go by position, so swapping two of the four Long ids still compiles but passes
     * mismatched values.
     */
    fun toPaymentMetadata(): PaymentMetadata =
        PaymentMetadata(
            shopId,
            userId,
            locationId,
            deviceId,
            orderName,
            orderReference,
            offline
        )
}
