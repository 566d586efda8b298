/*
 * Serializes the variables of PaginatedProductsQuery into the JSON object sent with the request;
 * reading them back is not supported. first, locationId and includeBundlesData are written every
 * time. The other variables are Optional and are written only when Present, so an Absent value
 * leaves its key out entirely, while Present(null) writes an explicit null for the variables that
 * go through nullable adapters.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedProductsQuery
import com.admin.type.adapter.ProductSortKeys_ResponseAdapter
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
public object PaginatedProductsQuery_VariablesAdapter : Adapter<PaginatedProductsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedProductsQuery {
    // Variables only travel outward with the request, so decoding them is rejected; error() throws
    // IllegalStateException with this message.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedProductsQuery,
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    // Example: Optional.Absent omits the key, Optional.Present("abc") writes "afterCursor":"abc",
    // and Optional.Present(null) writes "afterCursor":null.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.afterCursor)
    }
    if (value.imageDimension is Optional.Present) {
      writer.name("imageDimension")
      // Unlike the other optional variables, a present imageDimension goes through the non-null
      // IntAdapter, so it is written as a number rather than allowing null.
      IntAdapter.present().toJson(writer, customScalarAdapters,
          value.imageDimension)
    }
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)

    if (value.sortKey is Optional.Present) {
      writer.name("sortKey")
      // sortKey is an enum written through its type adapter; nullable() lets Present(null) come
      // out as a JSON null.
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
    if (value.firstImages is Optional.Present) {
      writer.name("firstImages")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.firstImages)
    }
    // includeBundlesData is not Optional, so its key appears in every serialized variables object,
    // after all the optional keys.
    writer.name("includeBundlesData")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeBundlesData)

  }
}
