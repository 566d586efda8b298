/*
 * Defines sale and refund transaction kinds with integer codes, serialized by
 * CheckoutTransactionTypeSerializer.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.internal.CheckoutTransactionTypeSerializer

import java.util.NoSuchElementException

import kotlinx.serialization.Serializable

@Serializable(with = CheckoutTransactionTypeSerializer::class)
enum class CheckoutTransactionType(val value: Int) {
    SALE(0),
    REFUND(1);

    companion object {
        /**
         * Maps a code back to its constant, e.g. 1 to REFUND; unmatched codes throw
         * NoSuchElementException.
         */
        fun findByValue(value: Int) = values().find { it.value == value }
            ?: throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
