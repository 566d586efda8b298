/*
 * Sealed error type whose NotAvailable case carries a message.
 */
package com.shopify.pos.checkout.taxengine.domain.models

sealed class Error {
    data class NotAvailable(val message: String): Error()
}
