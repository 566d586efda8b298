/*
 * Sealed, serializable result of restoring a flow: Failure holds a CheckoutError, Success holds a
 * Flow, and each is tagged by its SerialName.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class RestoreFlowResult {

    @Serializable
    @SerialName("Failure")
    data class Failure(val error: CheckoutError): RestoreFlowResult()

    /**
     * The flow is encoded through the custom FlowSerializer.
     */
    @Serializable
    @SerialName("Success")
    data class Success(
        
        @Serializable(with = FlowSerializer::class)
        val flow: Flow
    ): RestoreFlowResult()
}
