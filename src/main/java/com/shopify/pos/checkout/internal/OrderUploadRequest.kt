/*
 * Wraps one checkout with upload bookkeeping, and UUID and Checkout use contextual serializers.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderUploadRequest(
    val persisted: Boolean = false,
    val retryCounter: Long = 0,
    @Contextual val uuid: UUID = UUID.randomUUID(),
    @Contextual val checkout: Checkout,
) {
    /**
     * Returns a copy with the same uuid, so 2 becomes 3.
     */
    fun incrementRetryCounter() = copy(retryCounter = retryCounter + 1)
    fun markAsPersisted() = copy(persisted = true)
}
