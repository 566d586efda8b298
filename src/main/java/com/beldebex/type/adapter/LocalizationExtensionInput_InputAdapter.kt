/*
 * Writes LocalizationExtensionInput as a key and a value. The key is an enum encoded by
 * LocalizationExtensionKey_ResponseAdapter, and the value is a plain string. fromJson always
 * throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.LocalizationExtensionInput

object LocalizationExtensionInput_InputAdapter : Adapter<LocalizationExtensionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizationExtensionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocalizationExtensionInput,
  ) {
    writer.name("key")
    // Reusing the enum's response adapter keeps the key in the same string form that the enum uses
    // in responses.
    LocalizationExtensionKey_ResponseAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
