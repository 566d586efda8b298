/*
 * Converts RetailDraftOrderUserError fragments to and from JSON using Apollo's reader and writer.
 * Fields are handled one by one in the order code, field, message.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.beldebex.type.RetailDraftOrderUserErrorCode
import com.beldebex.type.adapter.RetailDraftOrderUserErrorCode_ResponseAdapter

object RetailDraftOrderUserErrorImpl_ResponseAdapter {
  object RetailDraftOrderUserError : Adapter<com.beldebex.fragment.RetailDraftOrderUserError> {
    /**
     * Each name's position in this list is the index selectName returns, so the order must match
     * the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("code", "field", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.RetailDraftOrderUserError {
      var code: RetailDraftOrderUserErrorCode? = null
      var `field`: List<String>? = null
      var message: String? = null
      // Keys are read until selectName gives an index outside 0..2. A repeated key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = RetailDraftOrderUserErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // A JSON null stays null. Otherwise each element of the JSON array is read as a string.
          1 -> `field` = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.beldebex.fragment.RetailDraftOrderUserError(
        code = code,
        `field` = `field`,
        message = message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.beldebex.fragment.RetailDraftOrderUserError,
    ) {
      // Only name/value pairs are written here. The caller opens and closes the enclosing JSON
      // object.
      writer.name("code")
      RetailDraftOrderUserErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
      writer.name("field")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.`field`)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
