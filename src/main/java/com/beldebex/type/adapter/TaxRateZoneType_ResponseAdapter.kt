/*
 * Reads a TaxRateZoneType from the next JSON string via safeValueOf and writes it back as its
 * rawValue; a JSON null makes the !! throw a NullPointerException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxRateZoneType

object TaxRateZoneType_ResponseAdapter : Adapter<TaxRateZoneType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxRateZoneType = TaxRateZoneType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TaxRateZoneType) {
    writer.value(value.rawValue)
  }
}
