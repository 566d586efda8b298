/*
 * Groups the connectivity, payment and refund payment controllers into one value.
 */
package com.shopify.pos.stripewrapper.controllers

internal data class ControllerContainer(
    val connectivityController: ConnectivityController,
    val paymentController: PaymentController,
    val refundPaymentController: RefundPaymentController
)
