package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of syncing a checkout.
 */
@Serializable
sealed class SyncResult {

    /**
     * The sync completed without an error.
     */
    @Serializable
    @SerialName("Success")
    data class Success(override val checkout: DraftCheckout) : SyncResult()

    /**
     * The sync failed with [error].
     */
    @Serializable
    @SerialName("Failure")
    data class Failure(override val checkout: DraftCheckout, val error: CheckoutError) : SyncResult()

    /**
     * Both outcomes carry the checkout, so callers can read it without first checking whether the
     * sync succeeded.
     */
    abstract val checkout: DraftCheckout
}
