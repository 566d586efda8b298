/*
 * Serializable shop record that rebuilds itself from a JSON string using the shared JsonProvider
 * configuration.
 */
package com.shopify.pos.receipt.model

import com.shopify.pos.receipt.serializers.JsonProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

/**
 * Represents the shop that generated a receipt
 */
@Serializable
data class Shop(
    val id: Long,
    val name: String,
    val domain: String,
    val currency: String
) : BaseDataObject() {

    override fun deserialize(jsonString: String): Shop {
        val json = JsonProvider.json()
        // The serializer for Shop is inferred from the return type and looked up through the
        // configured module.
        return json.decodeFromString(json.serializersModule.serializer(), jsonString)
    }
}
