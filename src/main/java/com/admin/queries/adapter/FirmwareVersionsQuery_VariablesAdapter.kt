/*
 * Writes the variables of FirmwareVersionsQuery: app through
 * RetailPrivateDataAppIdentifier_ResponseAdapter, then buildNumber as an Int. fromJson always
 * throws IllegalStateException, so the adapter only writes.
 */
package com.admin.queries.adapter

import com.admin.queries.FirmwareVersionsQuery
import com.admin.type.adapter.RetailPrivateDataAppIdentifier_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FirmwareVersionsQuery_VariablesAdapter : Adapter<FirmwareVersionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirmwareVersionsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FirmwareVersionsQuery,
  ) {
    // This is the same pair and order that TeldeDorReadersSupportedQuery.serializeVariables
    // writes. Each name call is followed by exactly one value, as JsonWriter expects inside an
    // object.
    writer.name("app")
    RetailPrivateDataAppIdentifier_ResponseAdapter.toJson(writer, customScalarAdapters, value.app)
    writer.name("buildNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.buildNumber)
  }
}
