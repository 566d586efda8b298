/*
 * Serializes a DiscountInput as the fields of a JSON object for a GraphQL variable and rejects
 * deserialization. Both fields are Optional and are written only when Present. Nothing here stops
 * a caller from setting both fields or neither, so the object can come out with two, one or zero
 * keys.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DiscountInput

public object DiscountInput_InputAdapter : Adapter<DiscountInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscountInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscountInput,
  ) {
    // NullableStringAdapter lets Present(null) be sent as an explicit JSON null, which differs
    // from leaving the key out.
    if (value.discountWithCode is Optional.Present) {
      writer.name("discountWithCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.discountWithCode)
    }
    if (value.customDiscount is Optional.Present) {
      writer.name("customDiscount")
      CustomDiscountInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.customDiscount)
    }
  }
}
