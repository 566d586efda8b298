/*
 * Converts RefundLineItemRestockType between its JSON string and enum form. Reading maps the next
 * string through safeValueOf, and writing emits rawValue.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RefundLineItemRestockType

public object RefundLineItemRestockType_ResponseAdapter : Adapter<RefundLineItemRestockType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RefundLineItemRestockType {
    // If the token is JSON null, the !! assertion throws a NullPointerException before any lookup
    // happens.
    val rawValue = reader.nextString()!!
    return RefundLineItemRestockType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefundLineItemRestockType
  ) {
    writer.value(value.rawValue)
  }
}
