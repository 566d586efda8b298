/*
 * Keeps a list of PaymentProvider2 entries as one JSON array in an EncryptedStore file. Every
 * change reads the whole list with getOrders, edits it in memory, then rewrites it whole with
 * saveOrders.
 */
package app.storage

import admin.models.PaymentProvider2
import app.coroutines.executor
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class PaymentProviderStore(
    private val fileAccess: EncryptedStore
) : OrderStore {

    override suspend fun flushOrders() = executor().runSuspending {
        fileAccess.evict("payment_providers-v2.json")
    }

    /**
     * Rewrites the list without any entry carrying this id; with no match, the same list is
     * written back.
     */
    override suspend fun delayRetry(id: Long) = executor().runSuspending {
        val orders = getOrders()
        val updatedOrders = orders.filter { it.id != id }
        saveOrders(updatedOrders)
    }

    /**
     * Gives an empty list both when the file has no value and when its JSON decodes to null.
     */
    override suspend fun getOrders(): List<PaymentProvider2> {
        return fileAccess.readValue(PaymentProvidersFile.getFileName())?.let {
            val json = JsonConfig.json()
            json.decodeFromString<List<PaymentProvider2>?>(it)
        } ?: emptyList()
    }

    override suspend fun saveOrder(order: PaymentProvider2) = executor().runSuspending {
        val existingOrders = getOrders()
        // Replace every entry with the same id, or append when none exists
        val updatedOrders = if (existingOrders.any { it.id == order.id }) {
            // With stored ids [1, 2], saving id 2 swaps that entry in place and keeps the order,
            // while saving id 3 gives [1, 2, 3].
            existingOrders.map { if (it.id == order.id) order else it }
        } else {
            existingOrders + order
        }
        saveOrders(updatedOrders)
    }

    /**
     * Replaces the file's whole content, so an empty list is stored as an empty JSON array.
     */
    override suspend fun saveOrders(orders: List<PaymentProvider2>) = executor().runSuspending {
        val json = JsonConfig.json()
        val jsonString = json.encodeToString(orders)
        fileAccess.writeValue(jsonString, PaymentProvidersFile.getFileName())
    }

    suspend fun deleteDefaultProviderFile() = executor().runSuspending {
        fileAccess.evict(PaymentProvidersFile.getFileName())
    }
}
