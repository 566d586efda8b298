/*
 * Models four kinds of queued checkout-completion work as one sealed, serializable hierarchy, so a
 * list of mixed requests can be encoded and decoded polymorphically. Every kind carries the same
 * identity, persistence and retry fields, and adds the tokens and ids it needs. The objects are
 * immutable. The two shared operations return modified copies and never change the receiver, so
 * callers must keep the returned value.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.internal.CheckoutTokenSerializer
import com.shopify.pos.checkout.internal.UUIDSerializer
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the sealed base is annotated Serializable, each subclass is encoded with its SerialName
 * as the type discriminator. Renaming a class is harmless to stored data, but changing a
 * SerialName string breaks decoding of requests already stored under the old name.
 */
@Serializable
internal sealed class CheckoutCompletionRequest {
    /**
     * Defaults to a fresh random value at construction. Both copy helpers preserve it, so one
     * request keeps the same uuid across retries and persistence.
     */
    abstract val uuid: UUID
    abstract val draftCheckoutId: UUID?
    abstract val sessionIdentifier: UUID?
    abstract val persisted: Boolean
    /**
     * Starts at 0 and only grows through increaseRetryCounter, one copy at a time.
     */
    abstract val retryCounter: Long

    // Returns a copy of the request with the retry counter incremented by one
    fun increaseRetryCounter(): CheckoutCompletionRequest {
        // The when is exhaustive over the sealed subclasses, so adding a fifth kind will not
        // compile until it gets a branch here. For example, a PollReceipt with retryCounter 2
        // yields an equal PollReceipt with 3.
        return when (this) {
            is PollCheckout -> this.copy(retryCounter = retryCounter + 1)
            is PollReceipt -> this.copy(retryCounter = retryCounter + 1)
            is RefundCheckout -> this.copy(retryCounter = retryCounter + 1)
            is AbortCheckout -> this.copy(retryCounter = retryCounter + 1)
        }
    }

    // Returns a copy of the request flagged as persisted
    fun markAsPersisted(): CheckoutCompletionRequest {
        // Setting persisted to true on a request that already has it still returns a new, equal
        // copy.
        return when (this) {
            is PollCheckout -> this.copy(persisted = true)
            is PollReceipt -> this.copy(persisted = true)
            is RefundCheckout -> this.copy(persisted = true)
            is AbortCheckout -> this.copy(persisted = true)
        }
    }

    /**
     * Requires a checkout token and a polling interval; every other field has a default.
     */
    @Serializable
    @SerialName("PollCheckout")
    internal data class PollCheckout(
        @Serializable(with = UUIDSerializer::class)
        override val uuid: UUID = UUID.randomUUID(),
        @Serializable(with = UUIDSerializer::class)
        override val draftCheckoutId: UUID? = null,
        @Serializable(with = UUIDSerializer::class)
        override val sessionIdentifier: UUID? = null,
        @Serializable(with = CheckoutTokenSerializer::class)
        val checkoutToken: CheckoutToken,
        val clientToken: String? = null,
        @Serializable(with = PollingIntervalSerializer::class)
        val pollingInterval: PollingInterval,
        override val persisted: Boolean = false,
        val fulfillmentType: FulfillmentType? = null,
        override val retryCounter: Long = 0
    ) : CheckoutCompletionRequest()

    /**
     * Requires a session token and a polling interval; receipt, order and draft-order ids may all
     * be absent.
     */
    @Serializable
    @SerialName("PollReceipt")
    internal data class PollReceipt(
        @Serializable(with = UUIDSerializer::class)
        override val uuid: UUID = UUID.randomUUID(),
        @Serializable(with = UUIDSerializer::class)
        override val draftCheckoutId: UUID? = null,
        val draftOrderId: Long? = null,
        val fulfillmentType: FulfillmentType? = null,
        @Serializable(with = UUIDSerializer::class)
        override val sessionIdentifier: UUID? = null,
        val sessionToken: String,
        val receiptId: String? = null,
        val orderId: String? = null,
        val clientToken: String? = null,
        @Serializable(with = PollingIntervalSerializer::class)
        val pollingInterval: PollingInterval,
        override val persisted: Boolean = false,
        override val retryCounter: Long = 0
    ) : CheckoutCompletionRequest()

    @Serializable
    @SerialName("RefundCheckout")
    internal data class RefundCheckout(
        @Contextual
        override val uuid: UUID = UUID.randomUUID(),
        @Serializable(with = UUIDSerializer::class)
        override val draftCheckoutId: UUID? = null,
        @Serializable(with = UUIDSerializer::class)
        override val sessionIdentifier: UUID? = null,
        val sessionToken: String,
        val receiptId: String? = null,
        val orderId: String? = null,
        val clientToken: String? = null,
        val isShipToCustomer: Boolean,
        override val persisted: Boolean = false,
        override val retryCounter: Long = 0
    ) : CheckoutCompletionRequest()

    /**
     * Only the checkout token is required; both it and uuid resolve their serializers
     * contextually.
     */
    @Serializable
    @SerialName("AbortCheckout")
    internal data class AbortCheckout(
        @Contextual
        override val uuid: UUID = UUID.randomUUID(),
        @Serializable(with = UUIDSerializer::class)
        override val draftCheckoutId: UUID? = null,
        @Serializable(with = UUIDSerializer::class)
        override val sessionIdentifier: UUID? = null,
        @Contextual
        val checkoutToken: CheckoutToken,
        override val persisted: Boolean = false,
        override val retryCounter: Long = 0
    ) : CheckoutCompletionRequest()
}
