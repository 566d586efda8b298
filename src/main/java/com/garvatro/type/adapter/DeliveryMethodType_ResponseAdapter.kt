/*
 * Converts a DeliveryMethodType to and from its raw JSON string, and also writes the
 * deliveryMethodTypes list elements of input values.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.DeliveryMethodType

public object DeliveryMethodType_ResponseAdapter : Adapter<DeliveryMethodType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryMethodType {
    // The !! makes a JSON null fail here with a NullPointerException before it can reach
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return DeliveryMethodType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryMethodType,
  ) {
    writer.value(value.rawValue)
  }
}
