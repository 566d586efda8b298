/*
 * Writes the query's variables as JSON fields in this order: first, an optional afterCursor,
 * locationId and updatedAt. Reading is not supported, so fromJson throws on every call. Only
 * toJson does work, and its caller opens and closes the enclosing object.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedDeletedStaffMembersForLocationQuery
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

public object PaginatedDeletedStaffMembersForLocationQuery_VariablesAdapter :
    Adapter<PaginatedDeletedStaffMembersForLocationQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedDeletedStaffMembersForLocationQuery {
    // Variables only travel outward in the request, so there is no reading path and any call fails
    // with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedDeletedStaffMembersForLocationQuery,
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // The cursor is only sent when it was explicitly provided
    if (value.afterCursor is Optional.Present) {
      // A Present value may still hold null: present() unwraps the Optional, and
      // NullableStringAdapter then writes an explicit JSON null, whereas Absent leaves the key out
      // entirely.
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.afterCursor)
    }
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("updatedAt")
    // updatedAt is always sent, written from the Instant by the same adapter the response side
    // uses for reading.
    KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
