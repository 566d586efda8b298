/*
 * Writes a LocalizationExtensionFieldInput as a required key and a required value string, into a
 * JSON object the caller opens; fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.LocalizationExtensionFieldInput

object LocalizationExtensionFieldInput_InputAdapter : Adapter<LocalizationExtensionFieldInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizationExtensionFieldInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocalizationExtensionFieldInput,
  ) {
    writer.name("key")
    // The key is written by LocalizationExtensionFieldKey_ResponseAdapter with no obj() wrapper,
    // so it is not placed in braces. The value that follows uses the non-null StringAdapter and is
    // always present.
    LocalizationExtensionFieldKey_ResponseAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
