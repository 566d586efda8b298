/*
 * Writes the fields of an ExchangeV2DiscountInput, whose three members are all optional, and each
 * key appears only when its value is Optional.Present. When every member is Absent, no fields are
 * written, so a caller that wraps this adapter in obj() gets an empty object.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2DiscountInput

object ExchangeV2DiscountInput_InputAdapter : Adapter<ExchangeV2DiscountInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2DiscountInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2DiscountInput,
  ) {
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.fixedValue is Optional.Present) {
      writer.name("fixedValue")
      // The money amount is a nested object written by MoneyInput_InputAdapter. The checks here
      // are independent, so fixedValue and percentValue can both be sent in the same object.
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fixedValue)
    }
    if (value.percentValue is Optional.Present) {
      writer.name("percentValue")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.percentValue)
    }
  }
}
