/*
 * Holds a user's first name and optional last name, and rebuilds a user from JSON using the shared
 * JSON settings.
 */
package com.shopify.pos.receipt.model

import com.shopify.pos.receipt.serializers.JsonProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@Serializable()
data class User(
    val firstName: String,
    val lastName: String? = null
) : BaseDataObject() {

    /**
     * Returns a new User decoded from the string and ignores this instance's fields; a missing
     * lastName becomes null.
     */
    override fun deserialize(jsonString: String): User {
        val json = JsonProvider.json()
        return json.decodeFromString<User>(jsonString)
    }
}
