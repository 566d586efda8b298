/*
 * Converts TaxOverrideZoneType to and from JSON strings, with fromJson feeding the read string to
 * safeValueOf and toJson writing rawValue; a null string makes the !! throw a
 * NullPointerException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxOverrideZoneType

object TaxOverrideZoneType_ResponseAdapter : Adapter<TaxOverrideZoneType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxOverrideZoneType = TaxOverrideZoneType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TaxOverrideZoneType) {
    writer.value(value.rawValue)
  }
}
