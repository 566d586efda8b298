/*
 * Serializes SmartGridFulfillmentType as a plain JSON string. fromJson hands the token to
 * safeValueOf, and toJson writes rawValue back, so both directions rely on the enum's raw strings.
 */
package com.admin.type.adapter

import com.admin.type.SmartGridFulfillmentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SmartGridFulfillmentType_ResponseAdapter : Adapter<SmartGridFulfillmentType> {
  /**
   * Reading consumes exactly one string token, and the !! throws if it yields null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmartGridFulfillmentType = SmartGridFulfillmentType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SmartGridFulfillmentType
  ) {
    writer.value(value.rawValue)
  }
}
