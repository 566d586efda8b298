/*
 * Converts the CurrencyCode enum to and from JSON for Apollo. It reads a JSON string and maps it
 * through CurrencyCode.safeValueOf, and it writes the enum's rawValue back out as a string.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.CurrencyCode

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CurrencyCode_ResponseAdapter : Adapter<CurrencyCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrencyCode {
    // The !! throws a NullPointerException if the reader yields a JSON null, because this adapter
    // only handles a non-null enum.
    return CurrencyCode.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrencyCode,
  ) {
    writer.value(value.rawValue)
  }
}
