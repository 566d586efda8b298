package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.kmmshared.models.extractId
import java.math.BigDecimal
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

const val AMOUNT = "amount"
const val TYPE = "type"
const val VALUE = "value"
const val DISCOUNTS = "discounts"

inline fun <reified T : JsonElement> JsonObject.update(
    property: String,
    transform: (T) -> Map<String, JsonElement>?
): Map<String, JsonElement> {
    val this_ = this.toMutableMap()

    // A property that is missing or not of type T leaves the map unchanged.
    when (val discounts = this_[property] as? T) {
        null -> Unit
        else -> {
            // Only properties of type T are transformed
            val transformedDiscounts = transform(discounts)
            // A null result from transform keeps the original value rather than removing the
            // property.
            if (transformedDiscounts != null) {
                // Replace the property with the transformed object
                this_.put(property, JsonObject(transformedDiscounts))
            }
        }
    }

    return this_
}

inline fun <reified T : JsonElement> JsonObject.updateEach(
    property: String,
    transform: (T) -> Map<String, JsonElement>?
): Map<String, JsonElement> {
    val this_ = this.toMutableMap()

    // Unlike update, a null result here removes that array element entirely.
    when (val discounts = this_[property] as? JsonArray) {
        null -> Unit
        else -> {
            // Elements of type T are transformed and dropped if the transformation yields null; others are kept
            val transformedDiscounts = discounts.mapNotNull { element ->
                when (element) {
                    is T -> transform(element)?.let(::JsonObject)
                    else -> element
                }
            }

            // Replace the property with the updated array
            this_.put(property, JsonArray(transformedDiscounts))
        }
    }

    return this_
}

/**
 * Replaces the GIDs in 'orderId' and 'receiptId' with their numeric ids
 */
fun JsonObject.convertCheckoutGIDsToLongs(): Map<String, JsonElement> {
    val this_ = this.toMutableMap()

    // Only primitive values with non-null content are converted; a JSON null stays as it is.
    this_["orderId"]?.jsonPrimitive?.contentOrNull?.let {
        this_.put("orderId", JsonPrimitive(it.extractId()))
    }

    this_["receiptId"]?.jsonPrimitive?.contentOrNull?.let {
        this_.put("receiptId", JsonPrimitive(it.extractId()))
    }

    return this_
}

fun JsonObject.convertCheckoutLineItemDiscountFromPriceOverrideToFixedAmount(): Map<String, JsonElement>? {
    val this_ = this.toMutableMap()

    val discountType = this_[TYPE]?.jsonPrimitive?.content
    // Discounts of any other type pass through unchanged, so the migration can run over mixed
    // lists.
    if (discountType != "PriceOverride") {
        // Transformation not necessary, exit...
        return this_
    }

    // The type is set to the serial name of FixedAmount so the result decodes with the current
    // serializer.
    this_[TYPE] = JsonPrimitive(CheckoutLineItemDiscount.FixedAmount.serializer().descriptor.serialName)

    // Move a positive nested amount into the value field
    this_[AMOUNT]?.jsonObject?.get(AMOUNT)
        ?.takeIf { BigDecimal(it.jsonPrimitive.content) > BigDecimal(0) }
        ?.also { this_.put(VALUE, it) }
        ?: return null

    return this_
}
