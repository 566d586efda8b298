/*
 * Serializes the five BulkImportProductsQuery variables to JSON and refuses to read them back.
 * toJson writes each name, then its value through the matching scalar adapter, in a fixed order.
 */
package com.admin.queries.adapter

import com.admin.queries.BulkImportProductsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object BulkImportProductsQuery_VariablesAdapter : Adapter<BulkImportProductsQuery> {
  /**
   * Every call throws IllegalStateException, so this adapter can only write.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BulkImportProductsQuery,
  ) {
    // Only name/value pairs are written, so the caller must already have opened the enclosing JSON
    // object.
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("includeBundlesData")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeBundlesData)
    writer.name("catalogsBetaEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.catalogsBetaEnabled)
    writer.name("locale")
    StringAdapter.toJson(writer, customScalarAdapters, value.locale)
    writer.name("includeTranslations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTranslations)
  }
}
