/*
 * Models the draft checkout flow as one of four serializable states, each carrying the current
 * DraftCheckout; Sync and Checkout also carry result callbacks kept only in memory.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.DraftCheckout
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class DraftCheckoutFlowState {
    abstract val checkout: DraftCheckout

    @Serializable
    @SerialName("Idle")
    class Idle(
        override val checkout: DraftCheckout,
    ) : DraftCheckoutFlowState()

    @Serializable
    @SerialName("Completed")
    class Completed(
        override val checkout: DraftCheckout,
    ) : DraftCheckoutFlowState()

    @Serializable
    @SerialName("Sync")
    class Sync(
        override val checkout: DraftCheckout,
        @Transient internal val resultCallbacks: Set<(SyncResult) -> Unit> = setOf(),
    ) : DraftCheckoutFlowState()

    @Serializable
    @SerialName("Checkout")
    class Checkout(
        override val checkout: DraftCheckout,
        @Transient internal val syncResultCallbacks: Set<(SyncResult) -> Unit> = setOf(),
        @Transient internal val startCheckoutResultCallbacks: Set<(StartCheckoutResult) -> Unit> = setOf(),
    ) : DraftCheckoutFlowState()
}
