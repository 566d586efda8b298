/*
 * Converts TaxExemptionReason values to and from their raw JSON strings, both for reading
 * responses and for writing inputs.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxExemptionReason

object TaxExemptionReason_ResponseAdapter : Adapter<TaxExemptionReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxExemptionReason {
    // The !! turns a null from nextString into a NullPointerException, so a nullable field must
    // wrap this adapter with nullable().
    val rawValue = reader.nextString()!!
    return TaxExemptionReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxExemptionReason,
  ) {
    writer.value(value.rawValue)
  }
}
