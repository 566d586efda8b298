/*
 * Turns a CurrentBulkOperationQuery into its variables JSON by writing clientIdentifier through
 * StringAdapter; no other field of the query is emitted. fromJson always throws
 * IllegalStateException, so this object must only be used for writing. The caller owns the
 * surrounding beginObject and endObject calls.
 */
package com.admin.queries.adapter

import com.admin.queries.CurrentBulkOperationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentBulkOperationQuery_VariablesAdapter : Adapter<CurrentBulkOperationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentBulkOperationQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentBulkOperationQuery,
  ) {
    writer.name("clientIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)
  }
}
