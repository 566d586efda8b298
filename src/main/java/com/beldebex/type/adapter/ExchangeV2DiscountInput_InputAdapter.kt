package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2DiscountInput

/**
 * Every field is optional; fixedValue and percentValue are written independently, so the adapter
 * itself never enforces that only one is sent.
 */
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
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.description)
    }
    if (value.fixedValue is Optional.Present) {
      writer.name("fixedValue")
      // A non-null fixedValue is nested as a MoneyInput object, while Present(null) writes a
      // literal null.
      Adapters._present(Adapters._nullable(Adapters._obj(MoneyInput_InputAdapter))).toJson(writer, customScalarAdapters, value.fixedValue)
    }
    if (value.percentValue is Optional.Present) {
      writer.name("percentValue")
      // percentValue is written as a JSON number from a Double; e.g. 12.5 is emitted as 12.5, with
      // no rounding here.
      Adapters._present(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, value.percentValue)
    }
  }
}
