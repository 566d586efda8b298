/*
 * Serializes the single locationId variable of ComplianceRequiredQuery as a non-null string under
 * the name locationId, inside a JSON object opened by the caller. Reading is unsupported: fromJson
 * always throws IllegalStateException, so this adapter only ever writes.
 */
package com.admin.queries.adapter

import com.admin.queries.ComplianceRequiredQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComplianceRequiredQuery_VariablesAdapter : Adapter<ComplianceRequiredQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplianceRequiredQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComplianceRequiredQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
