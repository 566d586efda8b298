/*
 * Writes the variables of UIExtensionsQuery: iconSize as an Int and specificationIdentifier as a
 * string, both always, and group only when it is Optional.Present. fromJson always throws
 * IllegalStateException, so the adapter never reads.
 */
package com.admin.queries.adapter

import com.admin.queries.UIExtensionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object UIExtensionsQuery_VariablesAdapter : Adapter<UIExtensionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UIExtensionsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UIExtensionsQuery,
  ) {
    writer.name("iconSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.iconSize)
    writer.name("specificationIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.specificationIdentifier)
    // Absent omits group entirely, Present(null) writes an explicit JSON null through
    // NullableStringAdapter.present(), and Present with a string writes that string.
    if (value.group is Optional.Present) {
      writer.name("group")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.group)
    }
  }
}
