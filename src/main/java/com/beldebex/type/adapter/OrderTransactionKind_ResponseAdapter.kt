/*
 * Converts OrderTransactionKind to and from its JSON string form: toJson writes rawValue, and
 * fromJson passes the string it reads to safeValueOf.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.OrderTransactionKind

/**
 * Adapter for enum [com.beldebex.type.OrderTransactionKind]
 */
public object OrderTransactionKind_ResponseAdapter : Adapter<OrderTransactionKind> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderTransactionKind {
    // The `!!` makes a JSON null fail with a NullPointerException before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return OrderTransactionKind.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderTransactionKind,
  ) {
    writer.value(value.rawValue)
  }
}
