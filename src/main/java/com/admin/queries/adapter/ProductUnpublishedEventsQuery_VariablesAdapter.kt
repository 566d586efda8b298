/*
 * Writes the variables of ProductUnpublishedEventsQuery: minimumUnpublishedAt as an Instant
 * through KotlinxInstantAdapter, first as an Int, and after only when it is present. fromJson
 * always throws IllegalStateException, so this adapter only writes.
 */
package com.admin.queries.adapter

import com.admin.queries.ProductUnpublishedEventsQuery
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ProductUnpublishedEventsQuery_VariablesAdapter : Adapter<ProductUnpublishedEventsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductUnpublishedEventsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProductUnpublishedEventsQuery,
  ) {
    writer.name("minimumUnpublishedAt")
    KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.minimumUnpublishedAt)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // With after Absent, only minimumUnpublishedAt and first are sent. With after Present,
    // StringAdapter.present() unwraps it and writes a non-null string.
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
