/*
 * Writes the input variable of OrderCaptureMutation as a JSON object whose fields come from
 * OrderCaptureInput_InputAdapter. The adapter only serializes, and fromJson throws
 * IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.OrderCaptureMutation
import com.beldebex.type.adapter.OrderCaptureInput_InputAdapter

object OrderCaptureMutation_VariablesAdapter : Adapter<OrderCaptureMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCaptureMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderCaptureMutation,
  ) {
    // The "input" key matches the operation's variable name. Renaming it would leave the server
    // without that variable.
    writer.name("input")
    OrderCaptureInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
