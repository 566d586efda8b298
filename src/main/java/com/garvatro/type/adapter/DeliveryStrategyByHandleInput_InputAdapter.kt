/*
 * Writes a DeliveryStrategyByHandleInput as the required handle string and customDeliveryRate flag
 * into a JSON object the caller opens; fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.DeliveryStrategyByHandleInput

object DeliveryStrategyByHandleInput_InputAdapter : Adapter<DeliveryStrategyByHandleInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryStrategyByHandleInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeliveryStrategyByHandleInput,
  ) {
    writer.name("handle")
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    // BooleanAdapter takes a non-null Boolean, so the flag is always written as true or false. It
    // is never null and never omitted, unlike the Optional fields handled in sibling adapters.
    writer.name("customDeliveryRate")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.customDeliveryRate)
  }
}
