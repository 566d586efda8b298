/*
 * Writes the variables of ActiveCashTrackingSessionQuery as a single "id" string entry. Variables
 * are only sent, so fromJson throws IllegalStateException instead of parsing.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.ActiveCashTrackingSessionQuery

object ActiveCashTrackingSessionQuery_VariablesAdapter : Adapter<ActiveCashTrackingSessionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveCashTrackingSessionQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActiveCashTrackingSessionQuery,
  ) {
    // The key is written on every call because id has no Optional wrapper.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
