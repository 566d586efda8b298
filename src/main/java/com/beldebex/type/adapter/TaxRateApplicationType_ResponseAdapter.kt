/*
 * TaxRateApplicationType travels as a plain JSON string: toJson writes the value's rawValue, and
 * fromJson reads the next string, asserts it non-null with !!, then resolves it through
 * safeValueOf.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxRateApplicationType

object TaxRateApplicationType_ResponseAdapter : Adapter<TaxRateApplicationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxRateApplicationType = TaxRateApplicationType.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TaxRateApplicationType) {
    writer.value(value.rawValue)
  }
}
