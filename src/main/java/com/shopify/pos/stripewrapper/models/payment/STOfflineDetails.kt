/*
 * Wrapper-side offline payment details, holding only optional card-present details.
 */
package com.shopify.pos.stripewrapper.models.payment

data class STOfflineDetails(
    val cardPresentDetails: STCardPresentDetails?
)
