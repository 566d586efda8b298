/*
 * Writes the query's variables as JSON fields; reading them back is not supported, so fromJson
 * always throws. first is always written, while each of the other four is written only when it is
 * Optional.Present, so Absent values leave no key at all.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedRetailRolesQuery
import com.admin.type.adapter.RetailRoleSortKeys_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PaginatedRetailRolesQuery_VariablesAdapter : Adapter<PaginatedRetailRolesQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedRetailRolesQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedRetailRolesQuery
  ) {
    writer.name("first")
    // first is a plain Int rather than an Optional, so it is written unconditionally.
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Present(null) writes an explicit null through the nullable adapter, while Absent writes
    // nothing: afterCursor = Optional.Absent produces no afterCursor key.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.afterCursor)
    }
    if (value.sortKey is Optional.Present) {
      writer.name("sortKey")
      // The sort-key enum goes through its response adapter made nullable, and present() then
      // unwraps the Optional.
      RetailRoleSortKeys_ResponseAdapter.nullable().present().toJson(writer,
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
  }
}
