/*
 * Maps OrderTransactionStatus to its JSON string and back. toJson emits rawValue, and fromJson
 * passes the string it reads to safeValueOf, so both directions go through the same raw string.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.OrderTransactionStatus

/**
 * Adapter for enum [com.beldebex.type.OrderTransactionStatus]
 */
public object OrderTransactionStatus_ResponseAdapter : Adapter<OrderTransactionStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderTransactionStatus {
    // A JSON null here throws a NullPointerException through `!!`.
    val rawValue = reader.nextString()!!
    return OrderTransactionStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderTransactionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
