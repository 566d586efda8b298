/*
 * Writes the variables of GalraRioQuery in a fixed order: the hashes list, then the app identifier
 * through RetailPrivateDataAppIdentifier_ResponseAdapter, then buildNumber. fromJson always throws
 * IllegalStateException, because this adapter is only used to send variables.
 */
package com.admin.queries.adapter

import com.admin.queries.GalraRioQuery
import com.admin.type.adapter.RetailPrivateDataAppIdentifier_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object GalraRioQuery_VariablesAdapter : Adapter<GalraRioQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GalraRioQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GalraRioQuery,
  ) {
    // StringAdapter.list() writes hashes as a JSON array of strings. An empty list goes out as [],
    // and no element may be null.
    writer.name("hashes")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.hashes)
    writer.name("app")
    RetailPrivateDataAppIdentifier_ResponseAdapter.toJson(writer, customScalarAdapters, value.app)
    writer.name("buildNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.buildNumber)
  }
}
