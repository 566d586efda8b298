/*
 * Writes the variables of the paginated product contextual prices query as JSON name and value
 * pairs. first and locationId are written on every call. afterCursor, sortKey, reverse and query
 * are written only when their Optional is Optional.Present, so an absent one leaves its key out
 * entirely. fromJson throws an IllegalStateException whenever it is called.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedProductContextualPricesQuery
import com.admin.type.adapter.ProductSortKeys_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PaginatedProductContextualPricesQuery_VariablesAdapter :
    Adapter<PaginatedProductContextualPricesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedProductContextualPricesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedProductContextualPricesQuery
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Optional.Present can still wrap null, and present() then writes an explicit JSON null. For
    // example, Optional.Present(null) produces "afterCursor": null, while Optional.Absent writes
    // nothing at all.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.afterCursor)
    }
    if (value.sortKey is Optional.Present) {
      writer.name("sortKey")
      // The sort key enum adapter is wrapped by nullable() and then present(), which unwraps the
      // Optional and allows a null sort key to be written.
      ProductSortKeys_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.sortKey)
    }
    if (value.reverse is Optional.Present) {
      writer.name("reverse")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.reverse)
    }
    if (value.query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.query)
    }
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
