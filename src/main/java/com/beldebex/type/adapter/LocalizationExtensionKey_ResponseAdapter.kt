/*
 * Converts LocalizationExtensionKey enum values to and from the raw strings that stand for them in
 * JSON.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.LocalizationExtensionKey

public object LocalizationExtensionKey_ResponseAdapter : Adapter<LocalizationExtensionKey> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocalizationExtensionKey {
    // A JSON null makes !! throw NullPointerException; otherwise safeValueOf maps the raw string
    // to an enum value of this type.
    val rawValue = reader.nextString()!!
    return LocalizationExtensionKey.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocalizationExtensionKey
  ) {
    writer.value(value.rawValue)
  }
}
