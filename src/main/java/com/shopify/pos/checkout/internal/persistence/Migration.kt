/*
 * Upgrades a persisted flow JSON object one schema version at a time until it reaches the target
 * version. It reads the version field, applies the matching step, and recurses on the result. An
 * object with no integer version comes back unchanged, as does one whose version has no step.
 * bumpVersion rewrites only the version field and copies every other entry in its original order.
 */
package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.internal.persistence.PersistedFlowState.Companion.JsonKeys
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

const val VERSION_2 = 2
const val VERSION_3 = 3
const val VERSION_4 = 4
const val VERSION_5 = 5
const val VERSION_6 = 6
const val VERSION_7 = 7
const val VERSION_8 = 8

/**
 * Global migration function, providing the target version of the persistence file
 */
internal fun JsonObject.runMigration(
    json: Json,
    targetVersion: Int = 9
): JsonObject {
    // A missing version, or a primitive that isn't an integer, returns the object as is, so
    // unversioned data is never migrated.
    val version = this[JsonKeys.VERSION.key]?.jsonPrimitive?.intOrNull ?: return this
    val updatedState =
        when (version) {
            // V2 needs a structural rewrite followed by a bump. V3 to V4 is a bump alone, with no
            // change to the data.
            VERSION_2 -> migrateV2ToV3(json).bumpVersion(VERSION_3)
            VERSION_3 -> {
                bumpVersion(VERSION_4)
            }
            VERSION_4 -> {
                migrateV4ToV5()
            }
            VERSION_5 -> {
                migrateV5ToV6(json)
            }
            VERSION_6 -> {
                migrateV6ToV7()
            }
            VERSION_7 -> {
                migrateV7ToV8()
            }
            VERSION_8 -> {
                migrateV8ToV9()
            }
            else -> this
        }
    // call again to traverse all the way to the target version
    return if (version < targetVersion && updatedState !== this) {
        updatedState.runMigration(json, targetVersion)
    } else {
        updatedState
    }
}

/**
 * Returns a copy of this object with the version set to [newVersion]
 */
internal fun JsonObject.bumpVersion(newVersion: Int): JsonObject = buildJsonObject {
    // If there is no version key, the copy has none either.
    forEach { (key, value) ->
        if (key == JsonKeys.VERSION.key) {
            put(key, JsonPrimitive(newVersion))
        } else {
            put(key, value)
        }
    }
}
