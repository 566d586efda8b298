/*
 * Brings a V6 persisted flow state up to V7 by stamping every discount allocation of every line
 * item with the currency of the checkout that holds it. The entry point chooses the nested object
 * from the top level type. The four checkout flow types use "checkout", the draft flow uses
 * "draftCheckout", and any other type throws a CheckoutException carrying the V6 and V7 labels.
 * Because JsonObject and JsonArray are immutable, each helper copies the nested maps into mutable
 * maps and rebuilds the tree bottom up, from allocation to line item to checkout to state. It then
 * calls incrementVersion from the V4 to V5 migration.
 */
package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

// Known constants from V6
private const val FROM_VERSION = "V6"
// Known constants from V7
private const val TO_VERSION = "V7"
/**
 * These keys are declared without private, so unlike the version labels above they are visible to
 * the whole package.
 */
const val CHECKOUT = "checkout"
const val DRAFT_CHECKOUT = "draftCheckout"
const val LINE_ITEMS = "lineItems"
const val DISCOUNT_ALLOCATIONS = "discountAllocations"
const val CURRENCY_CODE = "currencyCode"
const val CURRENCY = "currency"
const val DEFAULT_CURRENCY_CODE = "USD"

/**
 * Migration from v6 to v7 for persisted flow state JSON.
 *
 * On migration, we will copy the currency code of the checkout to each discount allocation
 * of its line items.
 */
@Suppress("CyclomaticComplexMethod")
fun JsonObject.migrateV6ToV7(): JsonObject {
    // A missing or JSON null type gives null and falls to the exception branch, but a type that is
    // an object or array makes jsonPrimitive throw IllegalArgumentException first.
    val type = this[PersistedFlowState.Companion.JsonKeys.TYPE.key]?.jsonPrimitive?.contentOrNull
    return when (type) {
        "CheckoutFlow",
        "CheckoutPaymentFlow",
        "OfflineCheckoutFlow",
        "ShopPayInstallmentsCheckoutFlow"
        ->
            migrateCheckoutDiscountAllocationsV6ToV7(this)
        "DraftCheckoutFlow" -> {
            migrateDraftCheckoutDiscountAllocationsV6ToV7(this)
        }
        else -> throw CheckoutException(
            CheckoutError.Persistence.Migration(
                FROM_VERSION,
                TO_VERSION,
                "Unsupported persisted flow state type",
            ),
        )
    }
}

/**
 * Shapes that do not match are passed through rather than rejected. A missing or non-object
 * checkout, a non-array lineItems or discountAllocations, and non-object entries in either array
 * are all kept as they are, and the version is still incremented. Example: checkout {currency:
 * "CAD", lineItems: [{discountAllocations: [{}]}, {}]} ends with lineItems [{discountAllocations:
 * [{currencyCode: "CAD"}]}, {}].
 */
private fun migrateCheckoutDiscountAllocationsV6ToV7(state: JsonObject): JsonObject {
    val mutableState = state.toMutableMap()
    (mutableState[CHECKOUT] as? JsonObject)?.let { checkout ->

        // first get the currency code for this checkout
        val currencyCode = checkout[CURRENCY] ?: JsonPrimitive(DEFAULT_CURRENCY_CODE)

        // now add currency code to each discount allocation in each line item
        val mutableCheckout = checkout.toMutableMap()
        mutableCheckout[LINE_ITEMS]?.let { lineItems ->
            if (lineItems is JsonArray) {
                val newLineItems = lineItems.map { lineItem ->
                    if (lineItem is JsonObject) {
                        val mutableLineItem = lineItem.toMutableMap()
                        mutableLineItem[DISCOUNT_ALLOCATIONS]?.let { discountAllocations ->
                            if (discountAllocations is JsonArray) {
                                val newDiscountAllocations = discountAllocations.map { allocation ->
                                    if (allocation is JsonObject) {
                                        val mutableAllocation = allocation.toMutableMap()
                                        // The checkout's currency element is copied verbatim,
                                        // whatever JSON it holds, and overwrites any currencyCode
                                        // already on the allocation. Only an absent currency key
                                        // falls back to "USD".
                                        mutableAllocation[CURRENCY_CODE] = currencyCode
                                        JsonObject(mutableAllocation)
                                    } else {
                                        allocation
                                    }
                                }
                                mutableLineItem[DISCOUNT_ALLOCATIONS] =
                                    JsonArray(newDiscountAllocations)
                            }
                        }
                        JsonObject(mutableLineItem)
                    } else {
                        lineItem
                    }
                }
                // The map keeps the order and count of line items, so only their contents change.
                mutableCheckout[LINE_ITEMS] = JsonArray(newLineItems)
            }
        }

        // This is written back even when lineItems was absent, in which case the content is
        // unchanged.
        mutableState[CHECKOUT] = JsonObject(mutableCheckout)
    }

    return JsonObject(mutableState.incrementVersion())
}

/**
 * This is the same walk as the checkout variant, applied to the draftCheckout object. The two
 * bodies differ only in that key, so a change meant for every flow type has to be made in both.
 */
private fun migrateDraftCheckoutDiscountAllocationsV6ToV7(state: JsonObject): JsonObject {
    val mutableState = state.toMutableMap()
    (mutableState[DRAFT_CHECKOUT] as? JsonObject)?.let { draftCheckout ->

        // first get the currency code for this checkout
        val currencyCode = draftCheckout[CURRENCY] ?: JsonPrimitive(DEFAULT_CURRENCY_CODE)

        // now add currency code to each discount allocation in each line item
        val mutableDraftCheckout = draftCheckout.toMutableMap()
        mutableDraftCheckout[LINE_ITEMS]?.let { lineItems ->
            if (lineItems is JsonArray) {
                val newLineItems = lineItems.map { lineItem ->
                    if (lineItem is JsonObject) {
                        val mutableLineItem = lineItem.toMutableMap()
                        mutableLineItem[DISCOUNT_ALLOCATIONS]?.let { discountAllocations ->
                            if (discountAllocations is JsonArray) {
                                val newDiscountAllocations = discountAllocations.map { allocation ->
                                    if (allocation is JsonObject) {
                                        val mutableAllocation = allocation.toMutableMap()
                                        // As in the checkout variant, the value is the draft
                                        // checkout's currency element or the "USD" fallback.
                                        mutableAllocation[CURRENCY_CODE] = currencyCode
                                        JsonObject(mutableAllocation)
                                    } else {
                                        allocation
                                    }
                                }
                                mutableLineItem[DISCOUNT_ALLOCATIONS] =
                                    JsonArray(newDiscountAllocations)
                            }
                        }
                        JsonObject(mutableLineItem)
                    } else {
                        lineItem
                    }
                }
                mutableDraftCheckout[LINE_ITEMS] = JsonArray(newLineItems)
            }
        }

        mutableState[DRAFT_CHECKOUT] = JsonObject(mutableDraftCheckout)
    }

    // The version is incremented whether or not a draftCheckout object was found.
    return JsonObject(mutableState.incrementVersion())
}
