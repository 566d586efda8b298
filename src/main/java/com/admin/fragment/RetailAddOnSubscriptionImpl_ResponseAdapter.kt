/*
 * Converts between JSON and the RetailAddOnSubscription fragment and its nested Location. The
 * outer adapter reads id, location, updatedAt and expiresAt by their index in RESPONSE_NAMES. It
 * passes the location object to the Location adapter wrapped in obj(), which opens and closes that
 * nested object, and builds the model once the loop ends. Writing mirrors reading, emitting the
 * four keys in the same fixed order.
 */
package com.admin.fragment

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

object RetailAddOnSubscriptionImpl_ResponseAdapter {
    object RetailAddOnSubscription : Adapter<com.admin.fragment.RetailAddOnSubscription> {
        /**
         * expiresAt is still read and written even though the model marks it deprecated. Positions
         * here must stay aligned with the when branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "location", "updatedAt", "expiresAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.RetailAddOnSubscription {
            var id: String? = null
            var location: com.admin.fragment.RetailAddOnSubscription.Location? = null
            var updatedAt: Instant? = null
            var expiresAt: Instant? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> location = Location.obj().fromJson(reader, customScalarAdapters)
                    // Unlike expiresAt, updatedAt is read without nullable(), and the !! below
                    // also requires it to be present.
                    2 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
                    3 -> expiresAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id, location and updatedAt are required: a missing key leaves its variable null and
            // !! throws NullPointerException. expiresAt may be absent or null.
            return com.admin.fragment.RetailAddOnSubscription(
                id = id!!,
                location = location!!,
                updatedAt = updatedAt!!,
                expiresAt = expiresAt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.RetailAddOnSubscription) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("location")
            Location.obj().toJson(writer, customScalarAdapters, value.location)
            writer.name("updatedAt")
            KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("expiresAt")
            // A null expiresAt is written as an explicit JSON null rather than omitted.
            KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.expiresAt)
        }
    }

    object Location : Adapter<com.admin.fragment.RetailAddOnSubscription.Location> {
        val RESPONSE_NAMES: List<String> = listOf("id", "name")

        /**
         * Expects the reader to be inside the location object already; the obj() wrapper used by
         * the outer adapter opens and closes it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.RetailAddOnSubscription.Location {
            var id: String? = null
            var name: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both id and name must be present, so a location object lacking either makes the
            // outer subscription read throw as well.
            return com.admin.fragment.RetailAddOnSubscription.Location(
                id = id!!,
                name = name!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.RetailAddOnSubscription.Location) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
}
