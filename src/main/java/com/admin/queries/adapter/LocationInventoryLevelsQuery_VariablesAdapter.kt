/*
 * Writes the variables of a LocationInventoryLevelsQuery as named JSON fields for the request, and
 * refuses to read them back by throwing. The fields first, locationId and quantityNames are always
 * written. The fields after and query are written only when their Optional is Present.
 */
package com.admin.queries.adapter

import com.admin.queries.LocationInventoryLevelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object LocationInventoryLevelsQuery_VariablesAdapter : Adapter<LocationInventoryLevelsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationInventoryLevelsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override
      fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationInventoryLevelsQuery,
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Absent omits the key, while Present(null) sends an explicit null, so the two cases are not
    // interchangeable for the server.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after as Optional.Present<String?>)
    }
    if (value.query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.query as Optional.Present<String?>)
    }
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("quantityNames")
    // The quantityNames field is written as a JSON array, and each item goes through
    // StringAdapter.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.quantityNames)
  }
}
