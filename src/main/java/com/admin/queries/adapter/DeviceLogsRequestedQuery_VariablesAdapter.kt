/*
 * Writes the deviceId variable of DeviceLogsRequestedQuery as a string under the key deviceId;
 * GraphQL binds variables by name, so that key is what the server matches. fromJson always throws
 * IllegalStateException, because this adapter serves only the outgoing direction.
 */
package com.admin.queries.adapter

import com.admin.queries.DeviceLogsRequestedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeviceLogsRequestedQuery_VariablesAdapter : Adapter<DeviceLogsRequestedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceLogsRequestedQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeviceLogsRequestedQuery,
  ) {
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
