package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Input object for adding line items to the exchange
 */
data class ExchangeV2NewItemsInput(
    /**
     * New line items for the exchange
     */
    val lineItems: List<ExchangeV2NewItemInput>,
    /**
     * Whether to allow adding items beyond the inventory quantity
     */
    val allowOversell: Optional<Boolean?> = Optional.Absent,
    /**
     * Whether to automatically fulfill the line items
     */
    val autoFulfill: Optional<Boolean?> = Optional.Absent,
    /**
     * Input object type for a delivery method
     */
    val deliveryMethod: Optional<ExchangeV2DeliveryInput?> = Optional.Absent,
)
