/*
 * Writes the order cancel mutation's variables as JSON fields, one per variable, for sending with
 * the request. Only writing is supported; reading throws because variables are never parsed back.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.OrderCancelMutation
import com.beldebex.type.adapter.OrderCancelReason_ResponseAdapter
import com.beldebex.type.adapter.RetailOrderCancelAttributionInput_InputAdapter

object OrderCancelMutation_VariablesAdapter : Adapter<OrderCancelMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelMutation {
    // Variables are input only, so any attempt to parse them fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits all seven variables in this fixed order, with no check for null or absent values.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelMutation) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("refund")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.refund)
    writer.name("restock")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.restock)
    writer.name("reason")
    // reason is written through the enum type's response adapter rather than a separate input
    // adapter.
    OrderCancelReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reason)
    writer.name("sendNotification")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.sendNotification)
    writer.name("retailAttributionInput")
    // obj() wraps the input adapter so that retailAttributionInput is written as a nested JSON
    // object.
    RetailOrderCancelAttributionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.retailAttributionInput)
    writer.name("staffNote")
    StringAdapter.toJson(writer, customScalarAdapters, value.staffNote)
  }
}
