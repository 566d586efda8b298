/*
 * Serializes a QuickSaleLineItemInputV2 into a JSON object that is already open, and reading it
 * back is rejected. title and taxable are written only when their Optional is Present, while price
 * is always written last. For example, with title Present("Tea"), taxable Absent and a price p,
 * the output holds title and then price, with no taxable key.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.QuickSaleLineItemInputV2

/**
 * Adapter for [com.beldebex.type.QuickSaleLineItemInputV2]
 */
public object QuickSaleLineItemInputV2_InputAdapter : Adapter<QuickSaleLineItemInputV2> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QuickSaleLineItemInputV2 = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuickSaleLineItemInputV2,
  ) {
    if (value.title is Optional.Present) {
      writer.name("title")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.title)
    }

    if (value.taxable is Optional.Present) {
      writer.name("taxable")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.taxable)
    }

    writer.name("price")
    // price is required, so it is written unconditionally. obj() encloses the fields of the
    // MoneyInput in their own JSON object under the price key.
    MoneyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.price)
  }
}
