/*
 * Writes an OrderTransactionInput into a JSON object the caller has already opened, as name/value
 * pairs, and reading one back always throws. The four required fields are written first, and kind
 * is delegated to the enum adapter. The six optional fields follow, each written only when
 * Present. Present(null) produces an explicit JSON null through the nullable adapters, while
 * Absent leaves the key out.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.OrderTransactionInput

/**
 * Adapter for [com.beldebex.type.OrderTransactionInput]
 */
public object OrderTransactionInput_InputAdapter : Adapter<OrderTransactionInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderTransactionInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderTransactionInput,
  ) {
    writer.name("amount")
    StringAdapter.toJson(writer, customScalarAdapters, value.amount)

    writer.name("gateway")
    StringAdapter.toJson(writer, customScalarAdapters, value.gateway)

    writer.name("kind")
    // The enum adapter writes kind.rawValue as a JSON string.
    OrderTransactionKind_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)

    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)

    // For example, parentId = Optional.Present(null) writes "parentId": null, while
    // Optional.Absent writes nothing. This keeps the two cases distinct in the output.
    if (value.parentId is Optional.Present) {
      writer.name("parentId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.parentId)
    }

    if (value.sessionId is Optional.Present) {
      writer.name("sessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sessionId)
    }

    if (value.cardSource is Optional.Present) {
      writer.name("cardSource")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.cardSource)
    }

    if (value.cardPresentRefundId is Optional.Present) {
      writer.name("cardPresentRefundId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.cardPresentRefundId)
    }

    if (value.paymentDevice is Optional.Present) {
      writer.name("paymentDevice")
      // The wrappers each handle one layer of the type. obj() makes the nested adapter open and
      // close its own JSON object, nullable() lets Present(null) become a JSON null, and present()
      // unwraps the Optional.
      TransactionPaymentDeviceInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.paymentDevice)
    }

    if (value.giftCardId is Optional.Present) {
      writer.name("giftCardId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.giftCardId)
    }
  }
}
