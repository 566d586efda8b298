/*
 * Serializes a RefundInput as the fields of a GraphQL input object. It writes only name-value
 * pairs, so the caller must already have opened the JSON object that receives them. orderId is
 * always written. Every other field is written only when its Optional is Present, so an Absent
 * field leaves no key at all rather than a null. Nested objects and lists go to their own input
 * adapters, with obj() adding the object wrapping and list() the array. Reading is refused because
 * this type is only ever sent.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.RefundInput

public object RefundInput_InputAdapter : Adapter<RefundInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RefundInput {
    // Input objects only go from client to server, so any attempt to parse one from a response
    // fails here.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RefundInput
  ) {
    // Fields go out in this fixed order. For example, orderId "A" with notify Present(true) and
    // everything else Absent writes just "orderId":"A","notify":true.
    if (value.currency is Optional.Present) {
      writer.name("currency")
      // present() unwraps the Optional.Present and hands the inner currency value to the enum
      // adapter, which writes its raw string.
      CurrencyCode_ResponseAdapter.present().toJson(writer, customScalarAdapters,
          value.currency)
    }
    // orderId is not an Optional, so it is written unconditionally with no presence check.
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    if (value.note is Optional.Present) {
      writer.name("note")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.note)
    }
    if (value.notify is Optional.Present) {
      writer.name("notify")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.notify)
    }
    if (value.shipping is Optional.Present) {
      writer.name("shipping")
      // obj() wraps the nested adapter's output in its own JSON object braces.
      ShippingRefundInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.shipping)
    }
    if (value.refundLineItems is Optional.Present) {
      writer.name("refundLineItems")
      // list() writes a JSON array with one object per line item. An empty list still produces an
      // empty array, because presence, not size, decides whether the key is written.
      RefundLineItemInput_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.refundLineItems)
    }
    if (value.refundDuties is Optional.Present) {
      writer.name("refundDuties")
      RefundDutyInput_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.refundDuties)
    }
    if (value.refundImportTaxes is Optional.Present) {
      writer.name("refundImportTaxes")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.refundImportTaxes)
    }
    if (value.refundAdditionalFees is Optional.Present) {
      writer.name("refundAdditionalFees")
      RefundAdditionalFeeInput_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.refundAdditionalFees)
    }
    if (value.transactions is Optional.Present) {
      writer.name("transactions")
      OrderTransactionInput_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.transactions)
    }
    if (value.userId is Optional.Present) {
      writer.name("userId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }
    if (value.transactionGroupId is Optional.Present) {
      writer.name("transactionGroupId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.transactionGroupId)
    }
    if (value.pointOfSaleDeviceId is Optional.Present) {
      writer.name("pointOfSaleDeviceId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.pointOfSaleDeviceId)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    if (value.exchangeContext is Optional.Present) {
      writer.name("exchangeContext")
      ExchangeV2ContextInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.exchangeContext)
    }
    if (value.adjustOrderBalanceForPartialRefund is Optional.Present) {
      writer.name("adjustOrderBalanceForPartialRefund")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.adjustOrderBalanceForPartialRefund)
    }
    if (value.idempotencyKey is Optional.Present) {
      writer.name("idempotencyKey")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.idempotencyKey)
    }
  }
}
