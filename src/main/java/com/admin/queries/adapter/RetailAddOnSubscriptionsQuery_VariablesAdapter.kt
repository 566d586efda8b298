/*
 * Writes the variables of RetailAddOnSubscriptionsQuery: first always, as an Int, and after only
 * when the caller wrapped it in Optional.Present. fromJson always throws IllegalStateException, so
 * the adapter only writes.
 */
package com.admin.queries.adapter

import com.admin.queries.RetailAddOnSubscriptionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object RetailAddOnSubscriptionsQuery_VariablesAdapter : Adapter<RetailAddOnSubscriptionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAddOnSubscriptionsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailAddOnSubscriptionsQuery,
  ) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // NullableStringAdapter.present() accepts Present(null) and writes an explicit JSON null,
    // while Absent skips the key. The three outcomes are therefore no key, null and a string.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
