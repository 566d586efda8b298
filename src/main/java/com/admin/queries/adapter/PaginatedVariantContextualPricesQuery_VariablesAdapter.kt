/*
 * Writes the variables of the variant contextual-price query as JSON fields into an object the
 * caller has already opened; reading them back is not supported and throws IllegalStateException.
 * first and locationId are always written. afterCursor, sortKey, reverse and query are written
 * only when set: Optional.Absent leaves the key out, and Optional.Present(null) sends an explicit
 * JSON null.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedVariantContextualPricesQuery
import com.admin.type.adapter.ProductVariantSortKeys_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object PaginatedVariantContextualPricesQuery_VariablesAdapter : Adapter<PaginatedVariantContextualPricesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantContextualPricesQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedVariantContextualPricesQuery
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Absent skips both name and value; writing the name alone would leave the JSON object
    // unbalanced.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      // present() unwraps the Optional, and the nullable string adapter then writes either the
      // cursor text or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.afterCursor)
    }
    if (value.sortKey is Optional.Present) {
      writer.name("sortKey")
      // sortKey goes through the sort-key enum adapter, made nullable so that Present(null)
      // becomes JSON null, then wrapped with present() so that it accepts the Optional.
      ProductVariantSortKeys_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortKey)
    }
    if (value.reverse is Optional.Present) {
      writer.name("reverse")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.reverse)
    }
    if (value.query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.query)
    }
    // locationId is written last and unconditionally, with the non-null string adapter, so every
    // request carries it.
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
