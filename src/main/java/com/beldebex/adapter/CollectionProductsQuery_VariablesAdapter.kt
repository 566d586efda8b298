/*
 * Writes the variables for CollectionProductsQuery: collectionId and first on every call, and
 * cursor only when the caller supplied it. The adapter is write-only, so fromJson throws
 * IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.beldebex.CollectionProductsQuery

object CollectionProductsQuery_VariablesAdapter : Adapter<CollectionProductsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionProductsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollectionProductsQuery,
  ) {
    writer.name("collectionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.collectionId)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // An Optional.Absent cursor omits the key entirely, while Optional.Present(null) writes
    // "cursor": null. For example, Optional.Present("abc") writes "cursor": "abc".
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // present() unwraps the Optional before NullableStringAdapter writes either the string or
      // null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
  }
}
