/*
 * Serializable pairing of a line item's index, held as text, with its DataValidationError.
 */
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.Serializable

@Serializable
data class LineItemDataValidationError(val lineItemIndex: String, val error: DataValidationError)
