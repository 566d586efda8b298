/*
 * Builds, on each call, a new serializer for the ReceiptDeliveryFailure singleton; it encodes an
 * empty structure under its serial name and decodes back to that same object instance.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MessageClientCheckoutReceiptDeliveryFailure1 : Function0<KSerializer<Any>> {
    override operator fun invoke(): KSerializer<Any> {
        return ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.Checkout.ReceiptDeliveryFailure", Message.Client.Checkout.ReceiptDeliveryFailure, emptyArray<Annotation>())
    }
}
