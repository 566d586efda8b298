/*
 * Converts Note fragment data between JSON and its Kotlin classes. The Note adapter reads message
 * with NullableStringAdapter and reads the customAttributes array by wrapping the CustomAttribute
 * adapter in obj() and list(). Each attribute's key and value are required strings. Reading loops
 * on selectName, so the order of fields in the input does not matter, and writing emits fields in
 * RESPONSE_NAMES order.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object NoteImpl_ResponseAdapter {
  object CustomAttribute : Adapter<com.garvatro.fragment.Note.CustomAttribute> {
    /**
     * Positions in this list are the indices selectName returns: 0 is key and 1 is value.
     */
    val RESPONSE_NAMES: List<String> = listOf("key", "value")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.garvatro.fragment.Note.CustomAttribute {
      var key: String? = null
      var value: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If key or value never appeared, !! throws NullPointerException, so both are required.
      return com.garvatro.fragment.Note.CustomAttribute(
        key = key!!,
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Note.CustomAttribute
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object Note : Adapter<com.garvatro.fragment.Note> {
    val RESPONSE_NAMES: List<String> = listOf("message", "customAttributes")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.garvatro.fragment.Note {
      var message: String? = null
      var customAttributes: List<com.garvatro.fragment.Note.CustomAttribute>? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for message is read as null.
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> customAttributes = CustomAttribute.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // message takes no !!, so an absent message and a null message both end up as null, while a
      // missing customAttributes throws NullPointerException.
      return com.garvatro.fragment.Note(
        message = message,
        customAttributes = customAttributes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Note
    ) {
      writer.name("message")
      // A null message is written as an explicit JSON null rather than being left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("customAttributes")
      // Each attribute is written inside its own object by obj(), and the list as a JSON array; an
      // empty list gives an empty array.
      CustomAttribute.obj().list().toJson(writer, customScalarAdapters, value.customAttributes)
    }
  }
}
