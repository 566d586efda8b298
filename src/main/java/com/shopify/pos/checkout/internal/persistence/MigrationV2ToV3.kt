/*
 * Rewrites a version-2 persisted flow into the version-3 shape. It collapses a checkout's
 * customer, email and phone fields into a single customerInfo object. The flow's type field picks
 * where that checkout sits: under draftCheckout for a draft checkout flow, or under checkout for a
 * payment flow. Each helper builds a new JSON object rather than editing the old one, copying
 * untouched keys in order. Any other flow type raises a migration error naming the V2 to V3 step.
 */
package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.Customer
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.persistence.PersistedFlowState.Companion.JsonKeys
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Used only in the migration error, so a failure names the step it came from.
 */
private const val FROM_VERSION = "V2"
private const val TO_VERSION = "V3"

/**
 * Returns a copy of this checkout in which customer info is updated.
 *
 * Replaces the fields 'customer', 'email' and 'phone' with a new field 'customerInfo' built from the customer id,
 * email, phone and tax exemption.
 */
private fun JsonObject.migrateCheckoutToCustomerInfo(json: Json): JsonObject {
    // An explicit JSON null counts as no customer. A present customer is decoded in full, and
    // decoding throws if it doesn't match the Customer serializer.
    val customer = this["customer"]?.takeIf { it !is JsonNull }?.let {
        json.decodeFromJsonElement(Customer.serializer(), it)
    }
    val customerId = customer?.id
    // A missing key or a JSON null gives null. A non-primitive value makes jsonPrimitive throw.
    val checkoutEmail = this["email"]?.jsonPrimitive?.contentOrNull
    val checkoutPhone = this["phone"]?.jsonPrimitive?.contentOrNull
    // Always built, even when every field is null, so each migrated checkout gains a customerInfo.
    // Example: no customer, email set, no phone gives CustomerInfo(null, email, null, false).
    val customerInfo: CustomerInfo? = CustomerInfo(customerId, checkoutEmail, checkoutPhone, customer?.taxExempt ?: false)
    val migratedKeys = listOf("customer", "email", "phone")

    return buildJsonObject {
        this@migrateCheckoutToCustomerInfo.forEach { (key, value) ->
            if (key !in migratedKeys) {
                put(key, value)
            }
        }
        // customerInfo is never null here, so it is always written, after all the copied keys.
        customerInfo?.let {
            put("customerInfo", json.encodeToJsonElement(CustomerInfo.serializer(), it))
        }
    }
}

/**
 * Only the draftCheckout value is rewritten. It must be a JSON object, or jsonObject throws.
 */
private fun JsonObject.migrateDraftCheckoutFlowToCustomerInfo(json: Json): JsonObject = buildJsonObject {
    forEach { (key, value) ->
        if (key == "draftCheckout") {
            put(key, value.jsonObject.migrateCheckoutToCustomerInfo(json))
        } else {
            put(key, value)
        }
    }
}

/**
 * Same as the draft-checkout helper, but applied to the checkout key of a payment flow.
 */
private fun JsonObject.migratePaymentFlowToCustomerInfo(json: Json): JsonObject = buildJsonObject {
    forEach { (key, value) ->
        if (key == "checkout") {
            put(key, value.jsonObject.migrateCheckoutToCustomerInfo(json))
        } else {
            put(key, value)
        }
    }
}

@Throws(CheckoutException::class)
internal fun JsonObject.migrateV2ToV3(json: Json): JsonObject {
    // A missing type, a JSON null or any unknown string reaches the exception. runMigration calls
    // this step before bumping, so the object is never marked V3 when it fails.
    return when (
        val shopifyPosCheckoutFlowType = this[JsonKeys.TYPE.key]?.jsonPrimitive?.contentOrNull
    ) {
        "DraftCheckoutFlow" -> migrateDraftCheckoutFlowToCustomerInfo(json)
        "PaymentFlow" -> migratePaymentFlowToCustomerInfo(json)
        else ->
            throw CheckoutException(
                CheckoutError.Persistence.Migration(FROM_VERSION, TO_VERSION, "Unsupported persisted flow state type")
            )
    }
}
