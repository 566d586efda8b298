/*
 * Writes the locationId variable of RetailCountertopSettingQuery as a non-null string into the
 * JSON object the caller has begun. fromJson always throws IllegalStateException, because this
 * adapter exists only to send variables, never to parse them.
 */
package com.admin.queries.adapter

import com.admin.queries.RetailCountertopSettingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RetailCountertopSettingQuery_VariablesAdapter : Adapter<RetailCountertopSettingQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailCountertopSettingQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailCountertopSettingQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
