/*
 * Decodes a JSON array of PaymentProvider2 with the shared Json instance and hands the whole list
 * to saveOrders in one call.
 */
package app.events

import admin.models.PaymentProvider2
import app.serializers.JsonConfig

internal class SaveRecordListAction(
    private val jsonText: String,
    private val binding: DatabaseBinding
) {
    suspend operator fun invoke() {
        val list = JsonConfig.json().decodeFromString<List<PaymentProvider2>>(jsonText)

        binding.database().paymentProviderDao().saveOrders(list)
    }
}
