/*
 * Serializes RetailRoleSortKeys as its rawValue string and parses incoming strings back with
 * safeValueOf. No object wrapping is involved in either direction.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.RetailRoleSortKeys

object RetailRoleSortKeys_ResponseAdapter : Adapter<RetailRoleSortKeys> {
  /**
   * nextString() is asserted non-null, so a null result throws here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailRoleSortKeys = RetailRoleSortKeys.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailRoleSortKeys,
  ) {
    writer.value(value.rawValue)
  }
}
