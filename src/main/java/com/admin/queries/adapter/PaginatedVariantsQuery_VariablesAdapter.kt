/*
 * Serializes the variables of PaginatedVariantsQuery to JSON for the request; it only writes, and
 * reading is refused. first, locationId, quantityNames and includeBundlesData are always written,
 * while the five Optional variables are written only when they hold Optional.Present.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedVariantsQuery
import com.admin.type.adapter.ProductVariantSortKeys_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
/**
 * An adapter over the query object itself: each property of PaginatedVariantsQuery supplies the
 * variable of the same name.
 */
object PaginatedVariantsQuery_VariablesAdapter : Adapter<PaginatedVariantsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedVariantsQuery {
    // Variables only travel outward, so any attempt to read them back from JSON fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedVariantsQuery,
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    // An Optional.Absent value writes no key at all, leaving the variable out. A Present value,
    // even one holding null, writes the key, and the nullable adapter then writes null. For
    // example, with afterCursor Absent and query Present("shirt"), the output has query but no
    // afterCursor.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.afterCursor)
    }

    if (value.productImageDimension is Optional.Present) {
      writer.name("productImageDimension")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.productImageDimension)
    }

    if (value.sortKey is Optional.Present) {
      writer.name("sortKey")
      // sortKey goes through the ProductVariantSortKeys enum adapter. It is made nullable and then
      // unwrapped from Optional by present(), the same layering the other optional variables get
      // from their Nullable adapters.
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

    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)

    writer.name("quantityNames")
    // quantityNames is written as a JSON array of strings; an empty list writes an empty array.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.quantityNames)

    writer.name("includeBundlesData")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeBundlesData)
  }
}
