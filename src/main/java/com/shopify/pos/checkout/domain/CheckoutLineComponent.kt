/*
 * Serializable, immutable record of one component of a checkout line: its variant, display text,
 * quantity, total amount, image and tax details.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The uuid needs a contextual serializer registered for UUID; when none is given, a random one is
 * made per instance.
 */
@Serializable
data class CheckoutLineComponent(
    @Contextual
    val uuid: UUID = UUID.randomUUID(),
    val stableId: String,
    val variantId: Long,
    val title: String,
    val subtitle: String?,
    val quantity: Int,
    val totalAmount: Money,
    val imageUrl: String?,
    val taxable: Boolean,
    val taxLines: List<TaxLine> = emptyList(),
)
