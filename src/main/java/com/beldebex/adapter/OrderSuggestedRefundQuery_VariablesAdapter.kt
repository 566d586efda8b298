/*
 * Writes the orderId variable for OrderSuggestedRefundQuery as one JSON string entry. Reading the
 * variables back is unsupported and always throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.OrderSuggestedRefundQuery

object OrderSuggestedRefundQuery_VariablesAdapter : Adapter<OrderSuggestedRefundQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSuggestedRefundQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderSuggestedRefundQuery,
  ) {
    // orderId is a plain String, so it is sent on every call and written as-is with no check.
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
