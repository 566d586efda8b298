/*
 * Serializes the input variable of RefundCreateMutation as a nested JSON object, using
 * RefundInput_InputAdapter wrapped in obj(). fromJson always throws IllegalStateException, because
 * variables travel only to the server.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.RefundCreateMutation
import com.beldebex.type.adapter.RefundInput_InputAdapter

object RefundCreateMutation_VariablesAdapter : Adapter<RefundCreateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefundCreateMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefundCreateMutation,
  ) {
    writer.name("input")
    // The nested adapter writes its entries after obj() has opened the object named "input".
    RefundInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
