/*
 * Serializes the variables of CollectionsQuery as the query string and the first integer, always
 * in that order. Reading them back always throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.CollectionsQuery

object CollectionsQuery_VariablesAdapter : Adapter<CollectionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollectionsQuery,
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    // IntAdapter writes first as a JSON number, so 10 becomes 10 rather than "10". The Kotlin Int
    // type keeps the value within 32-bit range.
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
  }
}
