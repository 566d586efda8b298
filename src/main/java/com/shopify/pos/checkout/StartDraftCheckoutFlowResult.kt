package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the result of starting a draft checkout flow.
 */
@Serializable
public sealed class StartDraftCheckoutFlowResult {
    /**
     * The checkout associated with the result, if any.
     */
    public abstract val draftCheckout: DraftCheckout?

    /**
     * Returned when the request was successful, contains a [DraftCheckoutFlow] that can be used
     * to continue with the checkout process.
     *
     * @param draftCheckout The checkout instance associated with the request.
     * @param draftCheckoutFlow A flow of draft checkout.
     */
    @Serializable
    @SerialName("Success")
    public class Success(
        public override val draftCheckout: DraftCheckout,
        @Serializable(with = FlowSerializer::class)
        public val draftCheckoutFlow: DraftCheckoutFlow
    ) : StartDraftCheckoutFlowResult()

    /**
     * Returned when the request was not successful, together with the error.
     *
     * @param draftCheckout The checkout instance associated with the request.
     * @param error An error that caused the request to fail.
     */
    @Serializable
    @SerialName("Failure")
    public class Failure(
        public override val draftCheckout: DraftCheckout?,
        public val error: CheckoutError
    ) : StartDraftCheckoutFlowResult()
}
