package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.DraftOrderAppliedDiscountInput

public object DraftOrderAppliedDiscountInput_InputAdapter :
    Adapter<DraftOrderAppliedDiscountInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DraftOrderAppliedDiscountInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DraftOrderAppliedDiscountInput,
  ) {
    // Amount uses StringAdapter made nullable and then unwrapped by present(). This has the same
    // effect as the NullableStringAdapter used for description and title.
    if (value.amount is Optional.Present) {
      writer.name("amount")
      StringAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.amount)
    }
    if (value.amountWithCurrency is Optional.Present) {
      writer.name("amountWithCurrency")
      // The MoneyInput adapter is wrapped as an object, made nullable so Present(null) writes
      // null, and then unwrapped from Optional.
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.amountWithCurrency)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.description)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.title)
    }
    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.`value`)
    writer.name("valueType")
    DraftOrderAppliedDiscountType_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.valueType)
  }
}
