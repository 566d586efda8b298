/*
 * Represents the outcome of aborting a checkout as a serializable sealed hierarchy: every result
 * carries a UUID and checkout token, and only a failure adds its error.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName strings record which subclass was written.
 */
@Serializable
internal sealed class AbortCheckoutResult {
    abstract val checkoutToken: CheckoutToken
    abstract val uuid: UUID

    /**
     * Contextual fields require serializers registered in the module in use.
     */
    @Serializable
    @SerialName("Success")
    data class Success(
        @Contextual
        override val uuid: UUID,
        @Contextual
        override val checkoutToken: CheckoutToken
    ) : AbortCheckoutResult()

    @Serializable
    @SerialName("Failure")
    data class Failure(
        @Contextual
        override val uuid: UUID,
        @Contextual
        override val checkoutToken: CheckoutToken,
        val error: CheckoutError
    ) : AbortCheckoutResult()
}
