/*
 * Writes the four variables of FulfillmentActionableCountsQuery into a JSON object the caller has
 * opened: locationId as a string, maxAt as an Int, cutoffTime as an Instant and fetchShipping as a
 * Boolean. fromJson always throws IllegalStateException, so this adapter is write-only.
 */
package com.admin.queries.adapter

import com.admin.queries.FulfillmentActionableCountsQuery
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FulfillmentActionableCountsQuery_VariablesAdapter : Adapter<FulfillmentActionableCountsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FulfillmentActionableCountsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FulfillmentActionableCountsQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("maxAt")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxAt)
    // KotlinxInstantAdapter writes cutoffTime as its ISO-8601 text, not as a number.
    writer.name("cutoffTime")
    KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.cutoffTime)
    // All four values are non-null and always written; none of them is optional here.
    writer.name("fetchShipping")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fetchShipping)
  }
}
