package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

private const val FROM_VERSION = "V8"
private const val TO_VERSION = "V9"

/**
 * Migrates flow state from version V8 to V9.
 *
 * @receiver The JSON object representing the flow state.
 * @return The migrated flow state.
 */
fun JsonObject.migrateV8ToV9(): JsonObject {
    // A missing type key, a non-primitive value or a JSON null all give null here, which falls to
    // the else branch and throws.
    val type = get(PersistedFlowState.Companion.JsonKeys.TYPE.key)?.jsonPrimitive?.contentOrNull
    return when (type) {
        "DraftCheckoutFlow" -> toMutableMap().incrementVersion().let { JsonObject(it) }
        "CheckoutPaymentFlow",
        "CheckoutFlow",
        "OfflineCheckoutFlow",
        "ShopPayInstallmentsCheckoutFlow",
        -> migrateCheckoutV8ToV9()
        else -> throw CheckoutException(
            CheckoutError.Persistence.Migration(
                fromVersion = FROM_VERSION,
                toVersion = TO_VERSION,
                message = "Unsupported persisted flow state type",
            ),
        )
    }
}

/**
 * Migrates the Checkout entity from V8 to V9.
 * Converts the checkout's GIDs to longs and increments the version.
 */
private fun JsonObject.migrateCheckoutV8ToV9(): JsonObject =
    toMutableMap().apply {
        // A missing or non-object checkout is left untouched, yet the version is still
        // incremented.
        val checkoutMap = (this["checkout"] as? JsonObject)
        val updatedCheckoutMap = checkoutMap?.convertCheckoutGIDsToLongs()

        if (updatedCheckoutMap != null) {
            this["checkout"] = JsonObject(updatedCheckoutMap)
        }
    }.let { JsonObject(it.incrementVersion()) }
