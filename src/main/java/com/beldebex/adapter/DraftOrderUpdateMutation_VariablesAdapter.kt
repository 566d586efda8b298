/*
 * Writes the variables of DraftOrderUpdateMutation: first the target id as a string, then the
 * changes as an "input" object. That object is produced by DraftOrderInput_InputAdapter, the same
 * adapter the create mutation uses. fromJson throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.DraftOrderUpdateMutation
import com.beldebex.type.adapter.DraftOrderInput_InputAdapter

object DraftOrderUpdateMutation_VariablesAdapter : Adapter<DraftOrderUpdateMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderUpdateMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderUpdateMutation,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // obj() opens and closes the nested object, so DraftOrderInput_InputAdapter writes its fields
    // only inside "input".
    writer.name("input")
    DraftOrderInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
