/*
 * Optional card-payment details for a receipt; every field defaults to null, so any missing key
 * decodes as null.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val shopId: Long? = null,
    val cardReadMethod: CardReadMethod? = null,
    val cardSource: String? = null,
    val isManualEntry: Boolean? = null,
) {

    /**
     * Serialized by constant name.
     */
    @Serializable
    enum class CardReadMethod {
        CONTACTLESS,
        CONTACT_QUICK_CHIP,
        CONTACT_SWIPE
    }
}
