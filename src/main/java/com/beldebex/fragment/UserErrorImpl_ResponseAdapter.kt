/*
 * Reads and writes the UserError fragment as a JSON object with field and message keys. fromJson
 * collects both keys in any order through selectName and then builds UserError; toJson writes them
 * back in a fixed order into an object the caller has opened.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object UserErrorImpl_ResponseAdapter {
  object UserError : Adapter<com.beldebex.fragment.UserError> {
    val RESPONSE_NAMES: List<String> = listOf("field", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.UserError {
      var field: List<String>? = null
      var message: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() accepts either a JSON null, which leaves field null, or an array of
          // strings.
          0 -> field =
              StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // message!! throws NullPointerException when that key is absent, while a missing field key
      // just stays null.
      return com.beldebex.fragment.UserError(
        field = field,
        message = message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.UserError
    ) {
      writer.name("field")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.field)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
