/*
 * Declares two abort modes, Delete and ResetAttributes, that kotlinx.serialization can encode.
 */
package com.shopify.pos.checkout.internal.queue.installments

import kotlinx.serialization.Serializable

/**
 * By default each constant is encoded as its name, so renaming one changes its encoded form.
 */
@Serializable
internal enum class CheckoutInstallmentsAbortMode {
    Delete,
    ResetAttributes
}
