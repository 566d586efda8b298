/*
 * Converts a draft order query fragment into the domain DraftOrder, mapping its status case by
 * case and converting the attached order, when there is one, through the Order fragment converter.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.admin

import com.beldebex.type.DraftOrderStatus
import com.shopify.pos.checkout.domain.DraftOrder
import com.beldebex.fragment.DraftOrder as DraftOrderFragment

internal fun DraftOrderFragment.toDomainModel() =
    DraftOrder(
        id = id,
        invoiceUrl = invoiceUrl,
        ready = ready,
        status = status.toDomainModel(),
        order = order?.fragments?.order?.toDomainModel(),
        createdAt = createdAt
    )

/**
 * UNKNOWN__ maps to UNKNOWN here instead of throwing, unlike the restock type and transaction kind
 * converters.
 */
private fun DraftOrderStatus.toDomainModel() =
    when (this) {
        DraftOrderStatus.COMPLETED -> DraftOrder.Status.COMPLETED
        DraftOrderStatus.INVOICE_SENT -> DraftOrder.Status.INVOICE_SENT
        DraftOrderStatus.OPEN -> DraftOrder.Status.OPEN
        DraftOrderStatus.UNKNOWN__ -> DraftOrder.Status.UNKNOWN
    }
