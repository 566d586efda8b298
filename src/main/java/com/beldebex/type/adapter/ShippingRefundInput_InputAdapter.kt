/*
 * Writes a shipping refund input as the JSON fields amount and fullRefund, each only when Present;
 * fromJson always throws because the type is only sent.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.beldebex.type.ShippingRefundInput

object ShippingRefundInput_InputAdapter : Adapter<ShippingRefundInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShippingRefundInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ShippingRefundInput) {
    // For amount, StringAdapter.nullable() lets Present(null) write JSON null, while a Present
    // string is written as is; Absent leaves the key out.
    if (value.amount is Optional.Present) {
      writer.name("amount")
      StringAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.amount)
    }
    // NullableBooleanAdapter does the same for fullRefund, writing true, false or null.
    if (value.fullRefund is Optional.Present) {
      writer.name("fullRefund")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.fullRefund)
    }
  }
}
