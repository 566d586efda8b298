/*
 * Writes the submit for completion mutation's variables: the attempt token as a string, then the
 * negotiation input as a nested object. Parsing the variables back is refused.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.type.adapter.NegotiationInput_InputAdapter

object SubmitForCompletionQueryMutation_VariablesAdapter : Adapter<SubmitForCompletionQueryMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubmitForCompletionQueryMutation,
  ) {
    writer.name("attemptToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.attemptToken)
    writer.name("input")
    // This uses NegotiationInput's adapter, not the SessionNegotiationInput adapter of the
    // negotiate queries; obj() wraps its fields in their own braces.
    NegotiationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
