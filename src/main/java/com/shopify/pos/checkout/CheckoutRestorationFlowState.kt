/*
 * Holds the restoration flow's states as a sealed, serializable hierarchy in which each case is
 * tagged by its SerialName. The states that carry a FlowToRestore keep it as the flow moves on,
 * while Aborted keeps only the error.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a [CheckoutRestorationFlow]: Initializing while the persisted flow is read, Ready with the
 * flow found, Restoring while it is brought back, then Completed, Failed (which may be retried) or
 * Aborted. Ready and Failed may be aborted.
 */
@Serializable
sealed class CheckoutRestorationFlowState {

    /**
     * Gives Ready and Failed one shared flowToRestore property, so abort handling can read it
     * without matching each case.
     */
    sealed interface AbortableState {
        val flowToRestore: FlowToRestore
    }

    /**
     * An object, so it encodes as its tag alone.
     */
    @Serializable
    @SerialName("Initializing")
    object Initializing : CheckoutRestorationFlowState()

    @Serializable
    @SerialName("Ready")
    data class Ready(override val flowToRestore: FlowToRestore) : CheckoutRestorationFlowState(), AbortableState

    @Serializable
    @SerialName("Restoring")
    data class Restoring(val flowToRestore: FlowToRestore) : CheckoutRestorationFlowState()

    @Serializable
    @SerialName("Completed")
    data class Completed(val flowToRestore: FlowToRestore) : CheckoutRestorationFlowState()

    @Serializable
    @SerialName("Failed")
    data class Failed(
        override val flowToRestore: FlowToRestore,
        val checkoutError: CheckoutError,
    ) : CheckoutRestorationFlowState(), AbortableState

    @Serializable
    @SerialName("Aborted")
    data class Aborted(val error: CheckoutError) : CheckoutRestorationFlowState()
}
