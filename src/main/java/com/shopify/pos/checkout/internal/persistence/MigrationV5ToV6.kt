package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Known constants from V5
private const val FROM_VERSION = "V5"
// Known constants from V6
private const val TO_VERSION = "V6"

/**
 * Migration from v5 to v6 for persisted flow state JSON.
 *
 * On migration, we will set the createdAt timestamp of the draftOrder of a
 * ShopPayInstallmentsCheckoutFlow to the current timestamp.
 *
 * All other flows will simply increment the version.
 */
fun JsonObject.migrateV5ToV6(json: Json): JsonObject {
    // A missing or non-string type reaches the else branch and throws.
    val type = this[PersistedFlowState.Companion.JsonKeys.TYPE.key]?.jsonPrimitive?.contentOrNull
    return when (type) {
        "CheckoutFlow",
        "DraftCheckoutFlow",
        "OfflineCheckoutFlow",
        "CheckoutPaymentFlow",
        ->
            JsonObject(
                this
                    .toMutableMap()
                    .incrementVersion(),
            )
        "ShopPayInstallmentsCheckoutFlow" -> {
            // Only this flow changes shape; the others above only get their version bumped.
            migrateShopPayInstallmentsCheckoutFlowV5ToV6(this, json)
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

// For v6, the only migration needed is setting the createdAt timestamp to now for the draftOrder
private fun migrateShopPayInstallmentsCheckoutFlowV5ToV6(
    state: JsonObject,
    json: Json,
): JsonObject {
    // The copy keeps every other key untouched; only draftOrder is replaced.
    val mutableState = state.toMutableMap()

    // Check if draftOrder exists and migrate it
    mutableState["draftOrder"]?.jsonObject?.let { draftOrder ->
        val mutableDraftOrder = draftOrder.toMutableMap()
        // Any existing createdAt is overwritten, not kept, so every migrated draft order reads as
        // created at migration time.
        mutableDraftOrder["createdAt"] =
            json.encodeToJsonElement(
                Instant.serializer(),
                Clock.System.now(),
            )
        // Without a draftOrder, the state only gets its version bumped. A draftOrder that is not
        // an object makes jsonObject throw.
        mutableState["draftOrder"] = JsonObject(mutableDraftOrder)
    }

    return JsonObject(mutableState.incrementVersion())
}
