/*
 * Writes PrivateMetafieldValueInput as a string value followed by its valueType enum, encoded by
 * PrivateMetafieldValueType_ResponseAdapter. The type is only sent, so fromJson always throws
 * IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.PrivateMetafieldValueInput

object PrivateMetafieldValueInput_InputAdapter : Adapter<PrivateMetafieldValueInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrivateMetafieldValueInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PrivateMetafieldValueInput,
  ) {
    // value is always written as a JSON string whatever valueType holds. For example, 5 is sent as
    // "5", and its type is carried separately.
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("valueType")
    PrivateMetafieldValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
  }
}
