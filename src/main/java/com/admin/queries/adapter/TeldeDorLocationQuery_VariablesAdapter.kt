/*
 * Writes TeldeDorLocationQuery's locationId as a string under the key locationId, with no other
 * variables. fromJson always throws IllegalStateException, so this adapter works for writing only.
 */
package com.admin.queries.adapter

import com.admin.queries.TeldeDorLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeldeDorLocationQuery_VariablesAdapter : Adapter<TeldeDorLocationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeldeDorLocationQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TeldeDorLocationQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
