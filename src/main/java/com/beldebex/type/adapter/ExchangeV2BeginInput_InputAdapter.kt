/*
 * Serializes an ExchangeV2BeginInput into the fields of a JSON object for a GraphQL request. It
 * writes only the fields; callers wrap it with obj(), which opens and closes the surrounding
 * braces. The required fields are always written, and nested values go to the returned-items,
 * new-items and transaction adapters. Each Optional field is written only when it is
 * Optional.Present. Reading is not supported, because the type only ever travels from client to
 * server.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2BeginInput

object ExchangeV2BeginInput_InputAdapter : Adapter<ExchangeV2BeginInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2BeginInput {
    // Input types are only ever sent, so any attempt to parse one fails at once instead of
    // returning a partial value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2BeginInput,
  ) {
    writer.name("returnedExchangeItems")
    ExchangeV2ReturnedItemsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.returnedExchangeItems)
    writer.name("newExchangeItems")
    ExchangeV2NewItemsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.newExchangeItems)
    // An Absent value skips both the name and the value, so the key is left out entirely.
    // Present(null) still writes "locationId": null, which lets the server tell "not given" apart
    // from "cleared".
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("refundTransactions")
    // Each transaction is written by the object adapter as one entry of a JSON array, so an empty
    // list writes [].
    OrderTransactionInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.refundTransactions)
    if (value.note is Optional.Present) {
      writer.name("note")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.note)
    }
    if (value.notifyCustomer is Optional.Present) {
      writer.name("notifyCustomer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.notifyCustomer)
    }
    if (value.staffMemberId is Optional.Present) {
      writer.name("staffMemberId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.staffMemberId)
    }
    if (value.posDeviceId is Optional.Present) {
      writer.name("posDeviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.posDeviceId)
    }
    if (value.pointOfSaleDeviceId is Optional.Present) {
      writer.name("pointOfSaleDeviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pointOfSaleDeviceId)
    }
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customerId)
    }
    if (value.checkoutOne is Optional.Present) {
      writer.name("checkoutOne")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.checkoutOne)
    }
  }
}
