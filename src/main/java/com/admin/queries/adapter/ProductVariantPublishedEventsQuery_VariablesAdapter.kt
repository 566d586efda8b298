/*
 * Serializes the query's variables into the JSON object sent with the request, and throws if asked
 * to read variables back. Every variable except after is written unconditionally in a fixed order,
 * and after is written only when it holds a value.
 */
package com.admin.queries.adapter

import com.admin.queries.ProductVariantPublishedEventsQuery
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object ProductVariantPublishedEventsQuery_VariablesAdapter : Adapter<ProductVariantPublishedEventsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductVariantPublishedEventsQuery {
    // error throws IllegalStateException, so any attempt to parse variables fails at once.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProductVariantPublishedEventsQuery,
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // An Optional.Absent after is left out of the object rather than sent as null. A query built
    // without after sends no such key, while Present("x") sends "after":"x".
    if (value.after is Optional.Present) {
      writer.name("after")
      // present() unwraps the Optional.Present before passing the string to StringAdapter.
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    writer.name("minimumPublishedAt")
    // KotlinxInstantAdapter writes the Instant as a string.
    KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.minimumPublishedAt)
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("productImageDimension")
    IntAdapter.toJson(writer, customScalarAdapters, value.productImageDimension)
    writer.name("quantityNames")
    // quantityNames is written as a JSON array of strings, and an empty list is written as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.quantityNames)
    writer.name("includeBundlesData")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeBundlesData)
  }
}
