package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

// Known constants from V4
private const val FROM_VERSION = "V4"

// Known constants from V5
private const val TO_VERSION = "V5"
private const val PAYMENT_FLOW_TYPE_KEY = "paymentFlowType"

/**
 * Migration from v4 to v5 for persisted flow state JSON.
 *
 * DraftCheckoutFlow state only gets its version incremented.
 *
 * PaymentFlow state is split by its paymentFlowType into CheckoutFlow, OfflineCheckoutFlow
 * or CheckoutPaymentFlow, saved under that top level type. The paymentFlowType key is removed,
 * and for CheckoutFlow and OfflineCheckoutFlow the clientPaymentAttributes key as well.
 */
fun JsonObject.migrateV4ToV5(): JsonObject {
    // A missing type key or a non-string type gives null here and falls through to the exception,
    // so unknown states are never written back half-migrated.
    val type = this[PersistedFlowState.Companion.JsonKeys.TYPE.key]?.jsonPrimitive?.contentOrNull
    return when (type) {
        "DraftCheckoutFlow" -> {
            // Draft state keeps all its keys; only the version changes.
            JsonObject(toMutableMap().incrementVersion())
        }
        "PaymentFlow" -> {
            // The split into three top-level types happens before the version bump, so every
            // branch below returns an unbumped map.
            migratePaymentFlowV4ToV5(this)
        }
        else -> throw CheckoutException(
            CheckoutError.Persistence.Migration(
                FROM_VERSION, TO_VERSION, "Unsupported persisted flow state type"
            )
        )
    }
}

private fun migratePaymentFlowV4ToV5(state: JsonObject): JsonObject {
    // Compared against JsonPrimitive values, so a missing key (null) or any other value reaches
    // the else branch and throws.
    val paymentFlowType = state[PAYMENT_FLOW_TYPE_KEY]
    val migratedPersistedStateMap = when (paymentFlowType) {
        JsonPrimitive("Checkout") -> {
            migrateCheckoutFlowV4ToV5(state)
        }
        JsonPrimitive("OfflineCheckout") -> {
            migrateOfflineCheckoutFlowV4ToV5(state)
        }
        JsonPrimitive("CheckoutPayment") -> {
            migrateCheckoutPaymentFlowV4ToV5(state)
        }
        else -> throw CheckoutException(
            CheckoutError.Persistence.Migration(
                FROM_VERSION, TO_VERSION, "Unsupported persisted payment flow state type"
            )
        )
    }
    // The single version bump for all three payment flow kinds, so the helpers must not bump it
    // themselves.
    return JsonObject(migratedPersistedStateMap.incrementVersion())
}

/**
 * Both payment-level keys are dropped here, unlike CheckoutPaymentFlow, which keeps
 * clientPaymentAttributes.
 */
private fun migrateCheckoutFlowV4ToV5(state: JsonObject): MutableMap<String, JsonElement> {
    val migratedPersistedStateMap = state.toMutableMap().apply {
        // Clear out the payment level keys that the migrated flow no longer uses
        listOf("paymentFlowType", "clientPaymentAttributes").forEach { remove(it) }
    }

    // Migrate CheckoutFlow with top level type and remove all additional payment information.
    migratedPersistedStateMap[PersistedFlowState.Companion.JsonKeys.TYPE.key] =
        JsonPrimitive("CheckoutFlow")

    return migratedPersistedStateMap
}

/**
 * clientPaymentAttributes is kept here because this flow still carries payment data.
 */
private fun migrateCheckoutPaymentFlowV4ToV5(state: JsonObject): MutableMap<String, JsonElement> {
    val migratedPersistedStateMap = state.toMutableMap().apply {
        // Only paymentFlowType is removed here
        remove(PAYMENT_FLOW_TYPE_KEY)
    }
    migratedPersistedStateMap[PersistedFlowState.Companion.JsonKeys.TYPE.key] =
        JsonPrimitive("CheckoutPaymentFlow")

    return migratedPersistedStateMap
}

/**
 * Same key removal as CheckoutFlow; only the new type name differs.
 */
private fun migrateOfflineCheckoutFlowV4ToV5(state: JsonObject): MutableMap<String, JsonElement> {
    val migratedPersistedStateMap = state.toMutableMap().apply {
        // Clear out the payment level keys that the migrated flow no longer uses
        listOf("paymentFlowType", "clientPaymentAttributes").forEach { remove(it) }
    }
    migratedPersistedStateMap[PersistedFlowState.Companion.JsonKeys.TYPE.key] =
        JsonPrimitive("OfflineCheckoutFlow")

    return migratedPersistedStateMap
}

/**
 * Increments the persisted version number in place, if present and an integer.
 */
internal fun MutableMap<String, JsonElement>.incrementVersion(): Map<String, JsonElement> {
    // A missing or non-integer version is left as is, without error, so the state keeps its old
    // value. An Int at its maximum would wrap on the plus one.
    this[PersistedFlowState.Companion.JsonKeys.VERSION.key]?.jsonPrimitive?.intOrNull?.let { version ->
        this[PersistedFlowState.Companion.JsonKeys.VERSION.key] = JsonPrimitive(version + 1)
    }

    // Returns the same map it changed, so callers can wrap it in JsonObject directly.
    return this
}
