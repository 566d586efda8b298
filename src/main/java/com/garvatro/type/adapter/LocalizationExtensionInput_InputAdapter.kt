/*
 * Writes a LocalizationExtensionInput's optional fields list into a caller-opened JSON object;
 * reading one back always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.LocalizationExtensionInput

object LocalizationExtensionInput_InputAdapter : Adapter<LocalizationExtensionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizationExtensionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocalizationExtensionInput,
  ) {
    // An Absent list leaves the object as {}, and Present(null) writes "fields":null.
    // Present(emptyList()) writes "fields":[], and each non-empty element is wrapped by obj() into
    // its own object, with the key written before the value.
    if (value.fields is Optional.Present) {
      writer.name("fields")
      LocalizationExtensionFieldInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.fields)
    }
  }
}
