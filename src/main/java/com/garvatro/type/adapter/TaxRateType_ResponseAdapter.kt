/*
 * Turns TaxRateType into its raw string for JSON and parses that string back through safeValueOf.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxRateType

object TaxRateType_ResponseAdapter : Adapter<TaxRateType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxRateType
      {
    // The !! throws on a null string, so a nullable rateType, as in TaxCodeInput, goes through
    // nullable() first.
    val rawValue = reader.nextString()!!
    return TaxRateType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxRateType,
  ) {
    writer.value(value.rawValue)
  }
}
