/*
 * Converts between the JSON string form of a GraphQL enum and RetailCheckoutValidationFieldName.
 * Reading passes the string to safeValueOf, and writing emits the enum's rawValue as a bare
 * string.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.RetailCheckoutValidationFieldName

object RetailCheckoutValidationFieldName_ResponseAdapter : Adapter<RetailCheckoutValidationFieldName> {
  /**
   * The !! turns a null result from nextString() into a NullPointerException before safeValueOf
   * runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailCheckoutValidationFieldName = RetailCheckoutValidationFieldName.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailCheckoutValidationFieldName,
  ) {
    writer.value(value.rawValue)
  }
}
