/*
 * Maps TaxRuleCalculationMode to JSON by writing rawValue, and back by reading one string and
 * resolving it through safeValueOf.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxRuleCalculationMode

object TaxRuleCalculationMode_ResponseAdapter : Adapter<TaxRuleCalculationMode> {
  /**
   * reader.nextString() may return null, and the !! then throws a NullPointerException before
   * safeValueOf runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxRuleCalculationMode = TaxRuleCalculationMode.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TaxRuleCalculationMode) {
    writer.value(value.rawValue)
  }
}
