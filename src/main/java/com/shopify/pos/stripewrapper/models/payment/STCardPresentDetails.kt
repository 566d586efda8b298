package com.shopify.pos.stripewrapper.models.payment

/**
 * Represents details for a Card Present Payment Method
 *
 * @param [readMethod] see [STReadMethod]
 * @param [emvAuthData] see [CardPresentDetails.getEmvAuthData]
 * @param [last4] see [CardPresentDetails.getLast4]
 * @param [brand] see [CardPresentDetails.getBrand]
 * @param [cardNetwork] the first available network, see [STCardNetwork]
 * @param [country] see [CardPresentDetails.getCountry]
 */
data class STCardPresentDetails(
    val readMethod: STReadMethod?,
    val emvAuthData: String?,
    val last4: String?,
    val brand: String?,
    val cardNetwork: STCardNetwork?,
    val country: String?
) {
    // leaves out emvAuthData, last4 and brand
    override fun toString(): String =
        "STCardPresentDetails(readMethod='$readMethod', cardNetwork=$cardNetwork, country=$country)"
}
