/*
 * Builds a polymorphic serializer for the Network error family with sixteen registered subclasses.
 * Twelve are singletons handled by ObjectSerializer, which writes only the type tag and decodes
 * back to the shared instance. Deserialization, NoNetworkAfterCheckoutSubmit, Unknown and
 * UserErrors use their own serializers instead, so their serial names and any fields come from
 * those serializers. The runtime class picks the serializer when encoding, and the type tag picks
 * it when decoding.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Callers obtain the serializer by invoking this object, and each call rebuilds all sixteen
 * entries.
 */
internal object NetworkSerializer : () -> KSerializer<CheckoutError.Network> {
    /**
     * The second array is matched to the first by index; for example, the seventh class,
     * NoNetworkAfterCheckoutSubmit, uses the seventh serializer. Inserting a subclass into one
     * array at a different position than in the other misaligns every later pair. Arrays of
     * different lengths make construction throw.
     */
    override fun invoke(): KSerializer<CheckoutError.Network> = SealedClassSerializer<CheckoutError.Network>(
        "com.shopify.pos.checkout.domain.error.CheckoutError.Network",
        CheckoutError.Network::class,
        arrayOf(
            CheckoutError.Network.Cancelled::class,
          CheckoutError.Network.Deserialization::class,
          CheckoutError.Network.InternalServerError::class,
          CheckoutError.Network.InvalidPollUrl::class,
          CheckoutError.Network.InvalidRedirectUrl::class,
          CheckoutError.Network.NoNetwork::class,
          CheckoutError.Network.NoNetworkAfterCheckoutSubmit::class,
          CheckoutError.Network.NotFound::class,
          CheckoutError.Network.PaymentRequired::class,
          CheckoutError.Network.PollingTimeout::class,
          CheckoutError.Network.ShopLocked::class,
          CheckoutError.Network.Stale::class,
          CheckoutError.Network.Throttled::class,
          CheckoutError.Network.Unauthorized::class,
          CheckoutError.Network.Unknown::class,
          CheckoutError.Network.UserErrors::class
        ),
        arrayOf(
            ObjectSerializer("Network.Cancelled", CheckoutError.Network.Cancelled),
          CheckoutError.Network.Deserialization.serializer(),
          ObjectSerializer("Network.InternalServerError", CheckoutError.Network.InternalServerError),
          ObjectSerializer("Network.InvalidPollUrl", CheckoutError.Network.InvalidPollUrl),
          ObjectSerializer("Network.InvalidRedirectUrl", CheckoutError.Network.InvalidRedirectUrl),
          ObjectSerializer("Network.NoNetwork", CheckoutError.Network.NoNetwork),
          CheckoutError.Network.NoNetworkAfterCheckoutSubmit.serializer(),
          ObjectSerializer("Network.NotFound", CheckoutError.Network.NotFound),
          ObjectSerializer("Network.PaymentRequired", CheckoutError.Network.PaymentRequired),
          ObjectSerializer("Network.PollingTimeout", CheckoutError.Network.PollingTimeout),
          ObjectSerializer("Network.ShopLocked", CheckoutError.Network.ShopLocked),
          ObjectSerializer("Network.Stale", CheckoutError.Network.Stale),
          ObjectSerializer("Network.Throttled", CheckoutError.Network.Throttled),
          ObjectSerializer("Network.Unauthorized", CheckoutError.Network.Unauthorized),
          CheckoutError.Network.Unknown.serializer(),
          CheckoutError.Network.UserErrors.serializer()
        )
    )
}
