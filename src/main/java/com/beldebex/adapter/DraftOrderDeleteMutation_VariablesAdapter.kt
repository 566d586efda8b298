/*
 * Serializes the variables of DraftOrderDeleteMutation as one "input" object.
 * DraftOrderDeleteInput_InputAdapter fills that object with the draft order's "id". Reading is
 * unsupported and throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.DraftOrderDeleteMutation
import com.beldebex.type.adapter.DraftOrderDeleteInput_InputAdapter

object DraftOrderDeleteMutation_VariablesAdapter : Adapter<DraftOrderDeleteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderDeleteMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderDeleteMutation,
  ) {
    writer.name("input")
    // Without obj(), the nested "id" entry would be written straight after the "input" name with
    // no enclosing object.
    DraftOrderDeleteInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
