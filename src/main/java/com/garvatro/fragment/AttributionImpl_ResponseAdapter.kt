/*
 * Converts GraphQL response JSON into the Attribution fragment models and writes them back, using
 * Apollo Kotlin adapters. Attribution reads the "attributions" array, and Attribution1 parses each
 * element. Attribution1 first reads __typename. If that type matches "RetailAttributions", it
 * rewinds the same element and parses it again with AsRetailAttributions. Writing follows the same
 * path, and the retail fields are emitted only when asRetailAttributions is set.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object AttributionImpl_ResponseAdapter {
  object AsRetailAttributions : Adapter<com.garvatro.fragment.Attribution.AsRetailAttributions> {
    /**
     * The position of each name is the index that selectName returns, so the order here must match
     * the branches 0 to 4 below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "draftOrderId", "locationId", "deviceId",
        "userId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Attribution.AsRetailAttributions {
      var __typename: String? = null
      var draftOrderId: String? = null
      var locationId: String? = null
      var deviceId: String? = null
      var userId: String? = null

      while (true) {
        // Any result outside 0 to 4 ends parsing and builds the object, where the !! on
        // __typename, locationId, deviceId and userId throws if that key never appeared;
        // draftOrderId alone may stay null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> draftOrderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> deviceId = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> return com.garvatro.fragment.Attribution.AsRetailAttributions(
            __typename = __typename!!,
            draftOrderId = draftOrderId,
            locationId = locationId!!,
            deviceId = deviceId!!,
            userId = userId!!
          )
        }
      }
    }

    /**
     * Writes only name and value pairs in a fixed order, and the enclosing object braces come from
     * the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Attribution.AsRetailAttributions,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("draftOrderId")
      // The nullable adapter writes a JSON null when draftOrderId is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.draftOrderId)

      writer.name("locationId")
      StringAdapter.toJson(writer, customScalarAdapters, value.locationId)

      writer.name("deviceId")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
  }

  object Attribution : Adapter<com.garvatro.fragment.Attribution> {
    val RESPONSE_NAMES: List<String> = listOf("attributions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Attribution {
      var attributions: List<com.garvatro.fragment.Attribution.Attribution1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so Attribution1 can rewind it, nullable admits null
          // entries and list handles the array, so [{...}, null] yields a two-item list whose
          // second item is null.
          0 -> attributions = Attribution1.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> return com.garvatro.fragment.Attribution(
            attributions = attributions!!
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Attribution,
    ) {
      writer.name("attributions")
      // The same adapter chain as in fromJson, so written JSON has the shape that reading expects.
      Attribution1.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.attributions)
    }
  }

  object Attribution1 : Adapter<com.garvatro.fragment.Attribution.Attribution1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Attribution.Attribution1 {
      var __typename: String? = null

      while (true) {
        // Only __typename is picked out here, and any other result from selectName stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the element had no __typename.
      check(__typename != null) {
        "__typename was not found"
      }

      var asRetailAttributions: com.garvatro.fragment.Attribution.AsRetailAttributions?

      // check if asRetailAttributions is applicable
      val condition_0 = possibleTypes("RetailAttributions").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)
      // evaluate is true when __typename is one of the listed possible types, for example
      // "RetailAttributions", and false for any other type. rewind returns the reader to the start
      // of the buffered element, so AsRetailAttributions can read every key, including __typename,
      // from the beginning.
      asRetailAttributions = if (condition_0) {
        reader.rewind()
        AsRetailAttributions.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // __typename is kept even when no fragment matched, and asRetailAttributions is then null.
      return com.garvatro.fragment.Attribution.Attribution1(
        __typename = __typename,
        asRetailAttributions = asRetailAttributions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Attribution.Attribution1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // check if asRetailAttributions is applicable
      val condition_0 = value.asRetailAttributions != null
      // Writing decides by whether the fragment object is present, not by __typename.
      if (condition_0) {
        AsRetailAttributions.toJson(writer, customScalarAdapters, value.asRetailAttributions!!)
      }
    }
  }
}
