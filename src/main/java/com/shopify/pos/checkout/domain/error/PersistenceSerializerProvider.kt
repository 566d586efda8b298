/*
 * Builds the polymorphic serializer for the sealed CheckoutError.Persistence hierarchy, covering
 * its Migration, Persist and Restore subclasses. The object is a function type, so callers invoke
 * it to obtain a new serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.CheckoutError.Persistence.Migration
import com.shopify.pos.checkout.domain.error.CheckoutError.Persistence.Persist
import com.shopify.pos.checkout.domain.error.CheckoutError.Persistence.Restore
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Creates the sealed class serializer for [CheckoutError.Persistence].
 */
internal object PersistenceSerializerProvider :
    () -> KSerializer<CheckoutError.Persistence> {
    /**
     * The two arrays pair by position: Migration goes with Migration.serializer(), Persist with
     * Persist.serializer(), and Restore with Restore.serializer(). Any reordering must happen in
     * both arrays.
     */
    override fun invoke(): KSerializer<CheckoutError.Persistence> =
        SealedClassSerializer(
            "com.shopify.pos.checkout.domain.error.CheckoutError.Persistence",
            CheckoutError.Persistence::class,
            arrayOf(Migration::class, Persist::class, Restore::class),
            arrayOf(Migration.serializer(), Persist.serializer(), Restore.serializer())
        )
}
