/*
 * Represents the outcome of creating an order from a queued checkout as a serializable sealed
 * hierarchy, so each result can be encoded and decoded back to its exact subtype. Both outcomes
 * share the identifiers declared on the base; a success adds the order and an optional follow-up
 * action, and a failure adds the error.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName becomes its type discriminator, so renaming one would stop already
 * encoded results from decoding.
 */
@Serializable
sealed class CreateOrderResult {
    /**
     * Every subtype must supply uuid and clientToken; the other two identifiers default to null.
     */
    abstract val uuid: UUID
    abstract val draftCheckoutId: UUID?
    abstract val clientToken: String
    abstract val checkoutSessionIdentifier: UUID?
    @Serializable
    @SerialName("Success")
    data class Success(
        @Contextual override val uuid: UUID,
        @Contextual override val draftCheckoutId: UUID? = null,
        @Contextual val draftOrderId: Long? = null,
        val fulfillmentType: FulfillmentType? = null,
        @Contextual override val checkoutSessionIdentifier: UUID? = null,
        @Contextual override val clientToken: String,
        val action: Action? = null,
        val order: Order,
        val isOffline: Boolean
    ) : CreateOrderResult() {
        // Refund and Unverified both carry a session token; Refund's successful flag may itself be
        // null.
        @Serializable
        sealed class Action {
            @Serializable
            @SerialName("Refund")
            data class Refund(
                val successful: Boolean?,
                val sessionToken: String
            ) : Action()

            @Serializable
            @SerialName("Unverified")
            data class Unverified(
                val sessionToken: String
            ) : Action()
        }
    }

    @Serializable
    @SerialName("Failure")
    data class Failure(
        @Contextual override val uuid: UUID,
        @Contextual override val draftCheckoutId: UUID? = null,
        @Contextual override val clientToken: String,
        @Contextual override val checkoutSessionIdentifier: UUID? = null,
        val error: CheckoutError
    ) : CreateOrderResult()
}
