/*
 * Writes the query's variables as JSON, and refuses to read them back. locationId and first are
 * always written. afterCursor, reverse and query are written only when they are Optional.Present,
 * so absent values are left out of the request instead of being sent as null.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedStaffMembersForLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object PaginatedStaffMembersForLocationQuery_VariablesAdapter :
    Adapter<PaginatedStaffMembersForLocationQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaginatedStaffMembersForLocationQuery {
    // Variables only go out with a request, so parsing them is treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedStaffMembersForLocationQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)

    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    // A Present value holding null still passes this check; present() unwraps it and writes an
    // explicit JSON null, while Absent writes no key at all.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.afterCursor)
    }

    // Same pattern as afterCursor: only a Present flag, whether true, false or null, emits the
    // key.
    if (value.reverse is Optional.Present) {
      writer.name("reverse")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.reverse)
    }

    // Same pattern: the query key is omitted when the value is Absent.
    if (value.query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.query)
    }
  }
}
