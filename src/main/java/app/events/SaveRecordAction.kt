/*
 * Decodes one PaymentProvider2 from JSON with the shared Json instance and passes it to saveOrder;
 * malformed input throws before anything is saved.
 */
package app.events

import admin.models.PaymentProvider2
import app.serializers.JsonConfig

internal class SaveRecordAction(
    private val jsonText: String,
    private val binding: DatabaseBinding
) {

    suspend operator fun invoke() {
        val data = JsonConfig.json().decodeFromString<PaymentProvider2>(
            jsonText
        )

        binding.database().paymentProviderDao().saveOrder(data)
    }
}
