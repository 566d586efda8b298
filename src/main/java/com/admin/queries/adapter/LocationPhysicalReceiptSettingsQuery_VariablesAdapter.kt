/*
 * Serializes LocationPhysicalReceiptSettingsQuery's only variable, id, as a string, leaving the
 * opening and closing of the surrounding JSON object to the caller. Any attempt to read it back
 * through fromJson throws IllegalStateException, so the adapter works in one direction only.
 */
package com.admin.queries.adapter

import com.admin.queries.LocationPhysicalReceiptSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationPhysicalReceiptSettingsQuery_VariablesAdapter : Adapter<LocationPhysicalReceiptSettingsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationPhysicalReceiptSettingsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationPhysicalReceiptSettingsQuery,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
