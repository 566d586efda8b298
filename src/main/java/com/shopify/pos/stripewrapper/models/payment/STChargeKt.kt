/*
 * Converts an SDK Charge into STCharge, keeping only the payment method details, which are null
 * when absent.
 */
@file:JvmName("STChargeKt")

package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.Charge

fun Charge.toSTType(): STCharge {
    return STCharge(
        paymentMethodDetails =  paymentMethodDetails?.toSTType()
    )
}
