/*
 * Writes the new-items part of an exchange: a required lineItems array, with each entry serialized
 * by ExchangeV2NewItemInput_InputAdapter, followed by three optional members that appear only when
 * Optional.Present. ExchangeV2BeginInput_InputAdapter nests this object under newExchangeItems.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2NewItemsInput

object ExchangeV2NewItemsInput_InputAdapter : Adapter<ExchangeV2NewItemsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2NewItemsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2NewItemsInput,
  ) {
    writer.name("lineItems")
    // lineItems is always written, even when empty, so an exchange with no new items still sends
    // "lineItems": [].
    ExchangeV2NewItemInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.lineItems)
    if (value.allowOversell is Optional.Present) {
      writer.name("allowOversell")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.allowOversell)
    }
    if (value.autoFulfill is Optional.Present) {
      writer.name("autoFulfill")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.autoFulfill)
    }
    if (value.deliveryMethod is Optional.Present) {
      writer.name("deliveryMethod")
      // The delivery method goes to ExchangeV2DeliveryInput_InputAdapter inside obj(), which adds
      // the braces that adapter leaves to its caller.
      ExchangeV2DeliveryInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.deliveryMethod)
    }
  }
}
