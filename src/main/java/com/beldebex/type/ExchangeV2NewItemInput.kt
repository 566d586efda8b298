package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Input object for a new line item for the exchange
 */
data class ExchangeV2NewItemInput(
    /**
     * Identifies the product variant of the line item.
     */
    val exchangeItemIdentifier: ExchangeItemIdentifierInput,
    /**
     * How many of this line item to add
     */
    val quantity: Int,
    /**
     * Whether the line item is subject to tax.
     */
    @Deprecated(message = "Use exchange_item_identifier.taxable instead")
    val taxable: Optional<Boolean?> = Optional.Absent,
    /**
     * Optional staff member id
     */
    val staffMemberId: Optional<String?> = Optional.Absent,
    /**
     * Gift card codes for the line item
     */
    val giftCardCodes: Optional<List<String>?> = Optional.Absent,
    /**
     * Service that will fulfill the line item
     */
    val fulfillmentService: Optional<String?> = Optional.Absent,
    /**
     * Input object for setting a manual discount on a line item
     */
    val manualDiscount: Optional<ExchangeV2DiscountInput?> = Optional.Absent,
    /**
     * Disabled taxes for the line item.
     */
    val disabledTaxLines: Optional<List<ExchangeCheckoutDisabledTaxInput?>?> =
        Optional.Absent,
    /**
     * Custom attributes to be added to the line item.
     */
    val customAttributes: Optional<List<AttributeInput>?> = Optional.Absent,
    /**
     * Input object for refund to gift card
     */
    val refundToGiftCardContext: Optional<RefundToGiftCardDataRefundToGiftCardContext?> =
        Optional.Absent,
)
