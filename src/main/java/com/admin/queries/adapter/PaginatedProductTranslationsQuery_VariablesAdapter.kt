/*
 * Writes the variables of the paginated product translations query as JSON name and value pairs,
 * and fromJson throws because the adapter only serializes. first, locale and minimumUpdatedAt are
 * written on every call, and afterCursor only when it is Optional.Present.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedProductTranslationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PaginatedProductTranslationsQuery_VariablesAdapter :
    Adapter<PaginatedProductTranslationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedProductTranslationsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedProductTranslationsQuery
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("locale")
    StringAdapter.toJson(writer, customScalarAdapters, value.locale)
    writer.name("minimumUpdatedAt")
    // The kotlinx Instant adapter is referenced here by its fully qualified name rather than
    // through an import.
    com.apollographql.apollo3.adapter.KotlinxInstantAdapter.toJson(writer, customScalarAdapters,
        value.minimumUpdatedAt)
    // Optional.Absent leaves the afterCursor key out, while Optional.Present(null) writes
    // "afterCursor": null.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.afterCursor)
    }
  }
}
