/*
 * Reads the LocalizationExtensionFieldKey enum from a JSON string through safeValueOf, and writes
 * it back as its rawValue string, so both directions go through the enum's raw strings.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.LocalizationExtensionFieldKey

// Type Adapter for the LocalizationExtensionFieldKey enum.
public object LocalizationExtensionFieldKey_ResponseAdapter : Adapter<LocalizationExtensionFieldKey>
    {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocalizationExtensionFieldKey {
    // The !! makes a null result from nextString fail with a NullPointerException instead of
    // reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return LocalizationExtensionFieldKey.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocalizationExtensionFieldKey,
  ) {
    writer.value(value.rawValue)
  }
}
