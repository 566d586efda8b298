/*
 * Maps the SDK's card-present details into STCardPresentDetails, copying the strings as they are
 * and converting the read method and network into wrapper enums.
 */
@file:JvmName("STCardPresentDetailsKt")

package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.CardPresentDetails

fun CardPresentDetails.toSTType(): STCardPresentDetails {
    // A missing networks object, a missing available list or an empty one leaves cardNetwork null.
    return STCardPresentDetails(
        readMethod = readMethod?.let { STReadMethod.from(it) },
        emvAuthData = emvAuthData,
        last4 = last4,
        brand = brand,
        // selecting just the first available network
        cardNetwork = networks?.available?.firstOrNull()?.let { STCardNetwork.from(it) },
        country = country
    )
}
