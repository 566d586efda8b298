/*
 * Decodes one PhysicalReceiptSettings2 from JSON with the shared Json instance and passes it to
 * saveSession; decoding errors throw before any save.
 */
package app.events

import admin.models.PhysicalReceiptSettings2
import app.serializers.JsonConfig

internal class SaveSettingAction(
    private val jsonText: String,
    private val binding: DatabaseBinding
) {

    suspend operator fun invoke() {
        val data = JsonConfig.json().decodeFromString<PhysicalReceiptSettings2>(
            jsonText
        )

        binding.database().receiptSettingsDao().saveSession(data)
    }
}
