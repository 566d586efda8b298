/*
 * Writes the variables of the variant translations query into an object the caller has already
 * opened, in the order first, locale, minimumUpdatedAt, afterCursor. The first three are always
 * sent, and afterCursor appears only when it is Optional.Present, possibly as null. fromJson
 * throws IllegalStateException because this adapter does not parse variables.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedVariantTranslationsQuery
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object PaginatedVariantTranslationsQuery_VariablesAdapter : Adapter<PaginatedVariantTranslationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedVariantTranslationsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedVariantTranslationsQuery
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("locale")
    StringAdapter.toJson(writer, customScalarAdapters, value.locale)
    writer.name("minimumUpdatedAt")
    // The Instant scalar adapter takes a non-null kotlinx-datetime Instant, so this variable is
    // always sent with a value.
    KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.minimumUpdatedAt)
    // Optional.Absent omits the key entirely, while Present(null) writes "afterCursor": null.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.afterCursor)
    }
  }
}
