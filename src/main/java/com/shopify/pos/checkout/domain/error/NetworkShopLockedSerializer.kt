/*
 * Provides the object serializer for CheckoutError.Network.ShopLocked. It uses the internal
 * ObjectSerializer, hence the opt-in and the suppressed visibility errors.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkShopLockedSerializer : () -> KSerializer<Any> {
    /**
     * Returns a fresh serializer each time it is called.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.ShopLocked", CheckoutError.Network.ShopLocked, emptyArray())
}
