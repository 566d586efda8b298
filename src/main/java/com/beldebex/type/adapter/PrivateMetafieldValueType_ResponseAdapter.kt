/*
 * Converts PrivateMetafieldValueType between the enum and its JSON string form: toJson writes
 * rawValue, and fromJson reads a string and resolves it with safeValueOf.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.PrivateMetafieldValueType

/**
 * Adapter for enum [com.beldebex.type.PrivateMetafieldValueType]
 */
public object PrivateMetafieldValueType_ResponseAdapter : Adapter<PrivateMetafieldValueType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PrivateMetafieldValueType {
    // The `!!` turns a JSON null into a NullPointerException before any lookup happens.
    val rawValue = reader.nextString()!!
    return PrivateMetafieldValueType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrivateMetafieldValueType,
  ) {
    writer.value(value.rawValue)
  }
}
