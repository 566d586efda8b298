/*
 * Brings a V7 persisted flow state up to V8 by passing each object in each line item's discounts
 * array through convertCheckoutLineItemDiscountFromPriceOverrideToFixedAmount. The entry point
 * sends the four checkout flow types to the "checkout" object and the draft flow to
 * "draftCheckout". Any other type throws a CheckoutException with the V7 and V8 labels. Both
 * helpers copy the nested maps, replace the discounts array, rebuild each level up to the state
 * and then call incrementVersion. Keys here are written as string literals rather than the package
 * constants declared in the V6 to V7 migration.
 */
package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

// Known constants from V7
private const val FROM_VERSION = "V7"

// Known constants from V8
private const val TO_VERSION = "V8"

/**
 * Migration from v7 to v8 for persisted flow state JSON.
 *
 * On migration, each line item discount is converted from a price override
 * to a fixed amount discount.
 */
@Suppress("CyclomaticComplexMethod")
fun JsonObject.migrateV7ToV8(): JsonObject {
    // A missing or JSON null type lands in the exception branch, while an object or array type
    // makes jsonPrimitive throw IllegalArgumentException instead.
    val type = this[PersistedFlowState.Companion.JsonKeys.TYPE.key]?.jsonPrimitive?.contentOrNull
    return when (type) {
        "CheckoutFlow",
        "CheckoutPaymentFlow",
        "OfflineCheckoutFlow",
        "ShopPayInstallmentsCheckoutFlow"
        -> {
            migrateCheckoutV7ToV8(this)
        }

        "DraftCheckoutFlow" -> {
            migrateDraftCheckoutV7ToV8(this)
        }

        else ->
            throw CheckoutException(
                CheckoutError.Persistence.Migration(
                    FROM_VERSION,
                    TO_VERSION,
                    "Unsupported persisted flow state type",
                ),
            )
    }
}

/**
 * A missing or non-object checkout, a non-array lineItems or discounts, and non-object line items
 * are all passed through unchanged, and the version is still incremented.
 */
private fun migrateCheckoutV7ToV8(state: JsonObject): JsonObject {
    val mutableState = state.toMutableMap()
    (mutableState["checkout"] as? JsonObject)?.let { checkout ->
        val mutableCheckout = checkout.toMutableMap()
        mutableCheckout["lineItems"]?.let { lineItems ->
            if (lineItems is JsonArray) {
                val newLineItems =
                    lineItems.map { lineItem ->
                        if (lineItem is JsonObject) {
                            val mutableLineItem = lineItem.toMutableMap()
                            mutableLineItem["discounts"]?.let { discounts ->
                                if (discounts is JsonArray) {
                                    // Discounts that cannot be converted are dropped
                                    val newDiscounts =
                                        discounts.mapNotNull { discount ->
                                            if (discount is JsonObject) {
                                                // The converter's nullable result decides each
                                                // entry. A returned map is wrapped into a JsonObject
                                                // and kept, while null is removed by mapNotNull. For
                                                // example, three discounts of which the second
                                                // converts to null leave two, in their original
                                                // order.
                                                val mutableDiscount =
                                                    discount.convertCheckoutLineItemDiscountFromPriceOverrideToFixedAmount()
                                                mutableDiscount?.let { JsonObject(it) }
                                            } else {
                                                discount
                                            }
                                        }
                                    // If every discount was dropped, this writes an empty array
                                    // rather than removing the key.
                                    mutableLineItem["discounts"] = JsonArray(newDiscounts)
                                }
                            }
                            JsonObject(mutableLineItem)
                        } else {
                            lineItem
                        }
                    }
                mutableCheckout["lineItems"] = JsonArray(newLineItems)
            }
        }
        mutableState["checkout"] = JsonObject(mutableCheckout)
    }

    return JsonObject(mutableState.incrementVersion())
}

/**
 * This mirrors the checkout variant for the draftCheckout object, so changes to the discount
 * handling need to be made in both.
 */
private fun migrateDraftCheckoutV7ToV8(state: JsonObject): JsonObject {
    val mutableState = state.toMutableMap()
    (mutableState["draftCheckout"] as? JsonObject)?.let { draftCheckout ->
        val mutableDraftCheckout = draftCheckout.toMutableMap()
        mutableDraftCheckout["lineItems"]?.let { lineItems ->
            if (lineItems is JsonArray) {
                val newLineItems =
                    lineItems.map { lineItem ->
                        if (lineItem is JsonObject) {
                            val mutableLineItem = lineItem.toMutableMap()
                            mutableLineItem["discounts"]?.let { discounts ->
                                if (discounts is JsonArray) {
                                    // Discounts that cannot be converted are dropped
                                    val newDiscounts =
                                        discounts.mapNotNull { discount ->
                                            if (discount is JsonObject) {
                                                // Non-object discounts skip the converter and are
                                                // kept as they are, exactly as in the checkout
                                                // variant.
                                                val mutableDiscount =
                                                    discount.convertCheckoutLineItemDiscountFromPriceOverrideToFixedAmount()
                                                mutableDiscount?.let { JsonObject(it) }
                                            } else {
                                                discount
                                            }
                                        }
                                    mutableLineItem["discounts"] = JsonArray(newDiscounts)
                                }
                            }
                            JsonObject(mutableLineItem)
                        } else {
                            lineItem
                        }
                    }
                mutableDraftCheckout["lineItems"] = JsonArray(newLineItems)
            }
        }
        mutableState["draftCheckout"] = JsonObject(mutableDraftCheckout)
    }

    // Only an integer version is bumped by incrementVersion; the rebuilt draft checkout is saved
    // either way.
    return JsonObject(mutableState.incrementVersion())
}
