/*
 * Serializes a DiscountValueInput into the fields of a JSON object for a GraphQL variable; it
 * cannot be read from JSON. The percentage and fixed-amount forms are separate Optional fields,
 * and each is written only when Present, through its nested adapter.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DiscountValueInput

public object DiscountValueInput_InputAdapter : Adapter<DiscountValueInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscountValueInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscountValueInput,
  ) {
    // For example, percentageValue = Present(p) with fixedAmountValue Absent writes only
    // "percentageValue", followed by p's fields inside braces opened by obj(); Present(null)
    // writes null instead.
    if (value.percentageValue is Optional.Present) {
      writer.name("percentageValue")
      PercentageInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.percentageValue)
    }
    if (value.fixedAmountValue is Optional.Present) {
      writer.name("fixedAmountValue")
      FixedAmountInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.fixedAmountValue)
    }
  }
}
