/*
 * Writes the single "input" variable of DraftOrderCreateMutation as a nested JSON object built by
 * DraftOrderInput_InputAdapter. The adapter cannot read, so fromJson throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.DraftOrderCreateMutation
import com.beldebex.type.adapter.DraftOrderInput_InputAdapter

object DraftOrderCreateMutation_VariablesAdapter : Adapter<DraftOrderCreateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderCreateMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderCreateMutation,
  ) {
    writer.name("input")
    // obj() wraps the inner adapter so that its fields land inside their own braces under "input",
    // not beside it.
    DraftOrderInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
