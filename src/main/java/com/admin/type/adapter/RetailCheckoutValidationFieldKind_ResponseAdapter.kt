/*
 * Reads a RetailCheckoutValidationFieldKind by passing the next JSON string to safeValueOf, and
 * writes a value as its rawValue string. A null from nextString never reaches safeValueOf, because
 * the !! throws NullPointerException first.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.RetailCheckoutValidationFieldKind

object RetailCheckoutValidationFieldKind_ResponseAdapter : Adapter<RetailCheckoutValidationFieldKind> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailCheckoutValidationFieldKind = RetailCheckoutValidationFieldKind.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailCheckoutValidationFieldKind,
  ) {
    writer.value(value.rawValue)
  }
}
