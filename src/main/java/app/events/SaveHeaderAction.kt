/*
 * Decodes header JSON with the header settings into a payload, then saves its entity through the
 * sync repository of the binding's store.
 */
package app.events

import kotlinx.serialization.json.Json

internal class SaveHeaderAction(
    private val jsonText: String,
    private val binding: DatabaseBinding
) {

    suspend operator fun invoke() {
        val payload = Json(builderAction = HeaderJsonConfig)
            .decodeFromString<DatabaseBinding.HeaderPayload>(jsonText)

        DatabaseBinding.storeOf(binding).syncRepository().saveSyncEntity(payload.entity())
    }
}
