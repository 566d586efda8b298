/*
 * Serializable setting for tax calculation; values encode by their constant names, Invoice and
 * LineItem.
 */
package com.shopify.pos.checkout.taxengine.internal.models

import kotlinx.serialization.Serializable

/** Whether taxes are rounded once over the invoice or on each line item. */
@Serializable
internal enum class RoundingModeLevel {
    Invoice,
    LineItem,
}
