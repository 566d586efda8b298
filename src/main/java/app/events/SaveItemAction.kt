/*
 * Decodes item JSON with the timestamp settings, then saves the payload's record through the
 * record repository, passing the last-modified value as a Long, or null when the payload has none.
 */
package app.events

import kotlinx.serialization.json.Json

internal class SaveItemAction(
    private val jsonText: String,
    private val binding: DatabaseBinding
) {

    suspend operator fun invoke() {
        val payload = Json(builderAction = TimestampJsonConfig)
            .decodeFromString<DatabaseBinding.ItemPayload>(jsonText)

        DatabaseBinding.storeOf(binding).recordRepository().saveRecord(
            payload.record(),
            payload.lastModifiedAt()?.toLong()
        )
    }
}
