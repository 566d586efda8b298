/*
 * Serializes the locationId variable of WelteTixQuery as a string inside a JSON object the caller
 * has opened. fromJson always throws IllegalStateException; the adapter only writes.
 */
package com.admin.queries.adapter

import com.admin.queries.WelteTixQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WelteTixQuery_VariablesAdapter : Adapter<WelteTixQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelteTixQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WelteTixQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
