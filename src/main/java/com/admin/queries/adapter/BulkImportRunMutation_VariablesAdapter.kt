/*
 * Writes the query and clientIdentifier variables of BulkImportRunMutation, in that order, as JSON
 * name and value pairs into an object the caller has already opened. The adapter is write-only:
 * fromJson always throws IllegalStateException, because variables are never read back from a
 * response.
 */
package com.admin.queries.adapter

import com.admin.queries.BulkImportRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BulkImportRunMutation_VariablesAdapter : Adapter<BulkImportRunMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportRunMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BulkImportRunMutation,
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    writer.name("clientIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)
  }
}
