/*
 * Converts OrderCancelReason enum values to and from the raw strings that stand for them in JSON.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.OrderCancelReason

public object OrderCancelReason_ResponseAdapter : Adapter<OrderCancelReason> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderCancelReason {
    // A JSON null makes !! throw NullPointerException; otherwise safeValueOf maps the raw string
    // to a cancel reason.
    val rawValue = reader.nextString()!!
    return OrderCancelReason.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderCancelReason
  ) {
    writer.value(value.rawValue)
  }
}
