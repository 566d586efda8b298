/*
 * Serializes the variables of a GetSmartGridTilesQuery into a JSON object for the request. Each
 * field name is written first, then its value through the adapter for its scalar type. Only the
 * write direction works: fromJson throws, so this adapter handles input and nothing else.
 */
package com.admin.queries.adapter

import com.admin.queries.GetSmartGridTilesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object GetSmartGridTilesQuery_VariablesAdapter : Adapter<GetSmartGridTilesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSmartGridTilesQuery {
    // Any attempt to read variables back from JSON ends here, so callers must use this adapter
    // only for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override
      fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSmartGridTilesQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Optional variables are written only when Present. An Absent value leaves the key out
    // entirely, while Present(null) writes an explicit JSON null.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after as Optional.Present<String?>)
    }
    writer.name("appIconSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.appIconSize)
    writer.name("activeProductsOnly")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.activeProductsOnly)
    // The locale field follows the same rule as after: its key is emitted only when the Optional
    // is Present.
    if (value.locale is Optional.Present) {
      writer.name("locale")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.locale as Optional.Present<String?>)
    }
  }
}
