/*
 * Maps TaxJurisdictionType to its raw JSON string and back, in both directions, for responses and
 * for inputs.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxJurisdictionType

object TaxJurisdictionType_ResponseAdapter : Adapter<TaxJurisdictionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxJurisdictionType {
    // A JSON null reaching here fails on !!, so a nullable use needs nullable() around this
    // adapter.
    val rawValue = reader.nextString()!!
    return TaxJurisdictionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxJurisdictionType,
  ) {
    writer.value(value.rawValue)
  }
}
