/*
 * Builds a polymorphic serializer for the MailingAddress error family, registering five fieldless
 * subclasses that each get an ObjectSerializer. When encoding, the value's runtime class selects
 * the paired serializer, whose serial name is written as the type tag. When decoding, the tag
 * selects the serializer, which returns the singleton. With Json's default settings, CityIsEmpty
 * appears as {"type":"MailingAddress.CityIsEmpty"} and carries no other keys.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MailingAddressSerializer : () -> KSerializer<CheckoutError.MailingAddress> {
    /**
     * The two arrays are paired by index, so the five classes and the five serializers must keep
     * the same order.
     */
    override fun invoke(): KSerializer<CheckoutError.MailingAddress> = SealedClassSerializer<CheckoutError.MailingAddress>(
        "com.shopify.pos.checkout.domain.error.CheckoutError.MailingAddress",
        CheckoutError.MailingAddress::class,
        arrayOf(
            CheckoutError.MailingAddress.Address1IsEmpty::class,
          CheckoutError.MailingAddress.CityIsEmpty::class,
          CheckoutError.MailingAddress.CountryIsEmpty::class,
          CheckoutError.MailingAddress.LastNameIsEmpty::class,
          CheckoutError.MailingAddress.ZipIsEmpty::class
        ),
        arrayOf(
            ObjectSerializer("MailingAddress.Address1IsEmpty", CheckoutError.MailingAddress.Address1IsEmpty),
          ObjectSerializer("MailingAddress.CityIsEmpty", CheckoutError.MailingAddress.CityIsEmpty),
          ObjectSerializer("MailingAddress.CountryIsEmpty", CheckoutError.MailingAddress.CountryIsEmpty),
          ObjectSerializer("MailingAddress.LastNameIsEmpty", CheckoutError.MailingAddress.LastNameIsEmpty),
          ObjectSerializer("MailingAddress.ZipIsEmpty", CheckoutError.MailingAddress.ZipIsEmpty)
        )
    )
}
