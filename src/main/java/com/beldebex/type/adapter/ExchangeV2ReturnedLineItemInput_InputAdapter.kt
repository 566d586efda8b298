/*
 * Writes one returned line item: lineItemId and quantity are always emitted, and the four other
 * members only when Optional.Present. The return reason goes through ReturnReason_ResponseAdapter,
 * and the other optional members go through the nullable string adapter.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2ReturnedLineItemInput

object ExchangeV2ReturnedLineItemInput_InputAdapter : Adapter<ExchangeV2ReturnedLineItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2ReturnedLineItemInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2ReturnedLineItemInput,
  ) {
    writer.name("lineItemId")
    StringAdapter.toJson(writer, customScalarAdapters, value.lineItemId)
    // With only fulfillmentLineItemId Absent, the keys come out in code order as lineItemId,
    // quantity, restockLocationId, returnReason, returnReasonNote, with no fulfillmentLineItemId
    // key at all. With every optional member Absent, the output is, for example,
    // {"lineItemId":"a","quantity":2} once obj() adds the braces.
    if (value.fulfillmentLineItemId is Optional.Present) {
      writer.name("fulfillmentLineItemId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fulfillmentLineItemId)
    }
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.restockLocationId is Optional.Present) {
      writer.name("restockLocationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.restockLocationId)
    }
    if (value.returnReason is Optional.Present) {
      writer.name("returnReason")
      // ReturnReason_ResponseAdapter is used without obj(), so it writes the value itself, and
      // nullable() lets Present(null) produce a JSON null.
      ReturnReason_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.returnReason)
    }
    if (value.returnReasonNote is Optional.Present) {
      writer.name("returnReasonNote")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.returnReasonNote)
    }
  }
}
