/*
 * Holds the options for collecting a payment method, which is a single updatePaymentIntent flag.
 */
package com.shopify.pos.stripewrapper.models.payment

data class STCollectPaymentMethodConfiguration(
    val updatePaymentIntent: Boolean
)
