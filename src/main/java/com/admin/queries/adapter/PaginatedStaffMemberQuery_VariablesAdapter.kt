/*
 * Serializes the variables of the paginated staff member query into a JSON object, while reading
 * them back always throws. locationId and first are always written, and afterCursor, reverse and
 * query are written only when they hold Optional.Present.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedStaffMemberQuery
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

object PaginatedStaffMemberQuery_VariablesAdapter : Adapter<PaginatedStaffMemberQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): PaginatedStaffMemberQuery {
    // Variables are only sent and never parsed, so every call here throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      PaginatedStaffMemberQuery) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Absent leaves the key out, while Present(null) writes "afterCursor": null; for example, a
    // request with all three optionals Absent sends only locationId and first.
    if (value.afterCursor is Optional.Present) {
      writer.name("afterCursor")
      // present() unwraps Optional.Present so that the nullable adapter writes the inner value,
      // which may be null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.afterCursor)
    }
    if (value.reverse is Optional.Present) {
      writer.name("reverse")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.reverse)
    }
    if (value.query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.query)
    }
  }
}
