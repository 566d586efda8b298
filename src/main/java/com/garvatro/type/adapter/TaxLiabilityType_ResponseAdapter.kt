/*
 * Reads and writes TaxLiabilityType as the plain string held in its rawValue, in both response and
 * input positions.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxLiabilityType

object TaxLiabilityType_ResponseAdapter : Adapter<TaxLiabilityType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxLiabilityType {
    // nextString must not yield null here, because !! would throw, so nullable fields wrap this
    // adapter in nullable().
    val rawValue = reader.nextString()!!
    return TaxLiabilityType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxLiabilityType,
  ) {
    writer.value(value.rawValue)
  }
}
