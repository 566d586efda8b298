package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of aborting or restoring a flow. If successful, includes a new IdleFlow.
 */
@Serializable
sealed class AbortRestoreFlowResult {
    /**
     * Holds the new IdleFlow.
     */
    @Serializable
    @SerialName("Success")
    data class Success internal constructor(
        @Serializable(with = FlowSerializer::class)
        val flow: IdleFlow
    ) : AbortRestoreFlowResult()

    /**
     * Failure to abort/restore a flow. See [CheckoutError] for details.
     */
    @Serializable
    @SerialName("Failure")
    data class Failure internal constructor(val error: CheckoutError) : AbortRestoreFlowResult()
}
