package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2BeginInput

/**
 * Serializes ExchangeV2BeginInput into a GraphQL variables object; it is write-only because input
 * types never come back in a response.
 */
object ExchangeV2BeginInput_InputAdapter : Adapter<ExchangeV2BeginInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2BeginInput {
    // Always throws, since an input type can't appear in an output position; reaching here means
    // the adapter was wired to a response field.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2BeginInput,
  ) {
    writer.name("returnedExchangeItems")
    Adapters._obj(ExchangeV2ReturnedItemsInput_InputAdapter).toJson(writer, customScalarAdapters, value.returnedExchangeItems)
    writer.name("newExchangeItems")
    Adapters._obj(ExchangeV2NewItemsInput_InputAdapter).toJson(writer, customScalarAdapters, value.newExchangeItems)
    // Optional.Absent omits the key entirely, while Present(null) writes an explicit JSON null, so
    // the server can tell "not sent" from "cleared".
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.locationId)
    }
    // orderId is non-optional and always written; the StringAdapter takes a non-null String, so a
    // missing order can't be encoded.
    writer.name("orderId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("refundTransactions")
    // Each element goes through the object adapter; an empty list is still written as [] rather
    // than omitted.
    Adapters._list(Adapters._obj(OrderTransactionInput_InputAdapter)).toJson(writer, customScalarAdapters, value.refundTransactions)
    if (value.note is Optional.Present) {
      writer.name("note")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.note)
    }
    if (value.notifyCustomer is Optional.Present) {
      writer.name("notifyCustomer")
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.notifyCustomer)
    }
    if (value.staffMemberId is Optional.Present) {
      writer.name("staffMemberId")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.staffMemberId)
    }
    if (value.posDeviceId is Optional.Present) {
      writer.name("posDeviceId")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.posDeviceId)
    }
    if (value.pointOfSaleDeviceId is Optional.Present) {
      writer.name("pointOfSaleDeviceId")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.pointOfSaleDeviceId)
    }
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.customerId)
    }
    if (value.checkoutOne is Optional.Present) {
      writer.name("checkoutOne")
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.checkoutOne)
    }
  }
}
