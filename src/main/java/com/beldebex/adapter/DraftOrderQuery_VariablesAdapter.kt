/*
 * Writes the variables of DraftOrderQuery as a single "id" string. The adapter is output-only, and
 * fromJson always throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.DraftOrderQuery

object DraftOrderQuery_VariablesAdapter : Adapter<DraftOrderQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderQuery,
  ) {
    // id is required, so no Optional check guards this entry.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
