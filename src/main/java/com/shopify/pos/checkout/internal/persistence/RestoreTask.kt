/*
 * Loads the persisted checkout text, runs a migration on its JSON object and decodes the result as
 * PersistedFlowState. The migration defaults to runMigration and can be replaced through the
 * constructor.
 */
package com.shopify.pos.checkout.internal.persistence

import com.russhwolf.settings.Settings
import com.shopify.pos.checkout.internal.File
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class RestoreTask(
    private val serializer: DeserializationStrategy<PersistedFlowState>,
    private val outputFile: File<*>,
    private val json: Json,
    private val migrate: JsonObject.(Json) -> JsonObject = { runMigration(it) },
    private val encryptedSettings: Settings,
) : () -> PersistedFlowState {
    override fun invoke(): PersistedFlowState {
        // Falls back to the migrated settings, then to the legacy output file
        val encodedSettings = encryptedSettings.getStringOrNull("checkout")
            ?: encryptedSettings.migrate("checkout").getStringOrNull("checkout")
            ?: outputFile.readText()

        // Nothing here catches errors, so unparsable text, a root that is not an object, or a
        // failing migration or decode reaches the caller.
        val flowState = encodedSettings
            .let(json::parseToJsonElement)
            .jsonObject
            .let { it.migrate(json) }
            .let { json.decodeFromJsonElement(serializer, it) }

        return flowState
    }
}
