/*
 * Models starting a checkout as a serializable sealed result that holds either the draft checkout
 * or the sync failure.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.DraftCheckout
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class StartCheckoutResult {
    /**
     * Each SerialName is written as the type discriminator, so renaming one changes the encoded
     * form.
     */
    @Serializable
    @SerialName("Success")
    data class Success(val checkout: DraftCheckout) : StartCheckoutResult()

    @Serializable
    @SerialName("Failure")
    data class Failure(val syncFailure: SyncResult.Failure) : StartCheckoutResult()
}
