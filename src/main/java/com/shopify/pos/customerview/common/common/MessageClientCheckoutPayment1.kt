/*
 * Builds, on each call, a new serializer for the Payment singleton; it writes an empty structure
 * under its serial name and decodes to that same object.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MessageClientCheckoutPayment1 : Function0<KSerializer<Any>> {
    override operator fun invoke(): KSerializer<Any> {
        return ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.Checkout.Payment", Message.Client.Checkout.Payment, emptyArray<Annotation>())
    }
}
