/*
 * Writes the id variable of LocationFeaturesQuery as a non-null string under the key id, inside a
 * JSON object the caller has opened. fromJson always throws IllegalStateException; this object
 * only writes variables.
 */
package com.admin.queries.adapter

import com.admin.queries.LocationFeaturesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationFeaturesQuery_VariablesAdapter : Adapter<LocationFeaturesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationFeaturesQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationFeaturesQuery,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
