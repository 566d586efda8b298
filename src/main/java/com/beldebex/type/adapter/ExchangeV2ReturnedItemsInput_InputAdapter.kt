/*
 * Writes the returned-items part of an exchange: an optional shippingRefundAmount as a nested
 * money object, then the required lineItems array of returned line items.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2ReturnedItemsInput

object ExchangeV2ReturnedItemsInput_InputAdapter : Adapter<ExchangeV2ReturnedItemsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2ReturnedItemsInput {
    // Parsing is refused, because this input type is only ever sent.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2ReturnedItemsInput,
  ) {
    if (value.shippingRefundAmount is Optional.Present) {
      writer.name("shippingRefundAmount")
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.shippingRefundAmount)
    }
    writer.name("lineItems")
    // Keys come out in code order, so when shippingRefundAmount is Present it comes before
    // lineItems. Each array entry is one ExchangeV2ReturnedLineItemInput object.
    ExchangeV2ReturnedLineItemInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.lineItems)
  }
}
