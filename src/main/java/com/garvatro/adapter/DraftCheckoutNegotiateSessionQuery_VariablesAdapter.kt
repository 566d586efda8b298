/*
 * Writes the draft checkout negotiate session query's negotiationInput variable as a nested
 * object, sharing the session negotiation input adapter with the other negotiate queries.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.type.adapter.SessionNegotiationInput_InputAdapter

object DraftCheckoutNegotiateSessionQuery_VariablesAdapter : Adapter<DraftCheckoutNegotiateSessionQuery> {
  /**
   * Variables are write-only; any attempt to read them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftCheckoutNegotiateSessionQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftCheckoutNegotiateSessionQuery,
  ) {
    writer.name("negotiationInput")
    // obj() opens and closes the nested object around the input's own fields.
    SessionNegotiationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.negotiationInput)
  }
}
