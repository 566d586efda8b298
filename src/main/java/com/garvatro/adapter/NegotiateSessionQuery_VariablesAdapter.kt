/*
 * Writes the negotiate session query's single variable, negotiationInput, as a JSON object built
 * by the session negotiation input adapter.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.NegotiateSessionQuery
import com.garvatro.type.adapter.SessionNegotiationInput_InputAdapter

object NegotiateSessionQuery_VariablesAdapter : Adapter<NegotiateSessionQuery> {
  /**
   * Reading variables from JSON is not supported; the call fails immediately.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NegotiateSessionQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NegotiateSessionQuery,
  ) {
    // The name is written first, and obj() then supplies the braces around the nested fields.
    writer.name("negotiationInput")
    SessionNegotiationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.negotiationInput)
  }
}
