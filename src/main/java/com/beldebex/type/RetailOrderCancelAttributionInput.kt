package com.beldebex.type

/**
 * The attribution input when cancelling a Order.
 */
data class RetailOrderCancelAttributionInput(
    /**
     * The POS device Id that a order was cancelled from.
     */
    val pointOfSaleDeviceId: String,
    /**
     * The staff member that cancelled a order.
     */
    val staffMemberId: String
)
