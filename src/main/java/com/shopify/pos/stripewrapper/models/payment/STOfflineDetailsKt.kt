/*
 * Converts SDK offline details into STOfflineDetails and reuses STCardPresentDetails for the
 * offline card data.
 */
@file:JvmName("STOfflineDetailsKt")

package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.OfflineCardPresentDetails
import com.stripe.stripeterminal.external.models.OfflineDetails

fun OfflineDetails.toSTType(): STOfflineDetails {
    return STOfflineDetails(
        cardPresentDetails = cardPresentDetails?.toSTType()
    )
}

/**
 * Only readMethod, last4 and brand come from the offline card data; network and country stay null
 * and emvAuthData is a fixed value.
 */
fun OfflineCardPresentDetails.toSTType(): STCardPresentDetails {
    return STCardPresentDetails(
        readMethod = readMethod?.let { STReadMethod.from(it) },
        emvAuthData = "",
        last4 = this.last4,
        brand = this.brand,
        cardNetwork = null,
        country = null
    )
}
