/*
 * Reads RetailPrivateDataAppIdentifier from a JSON string through safeValueOf and writes it back
 * as its rawValue string. The value therefore travels as a bare string in both directions.
 */
package com.admin.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.admin.type.RetailPrivateDataAppIdentifier

object RetailPrivateDataAppIdentifier_ResponseAdapter : Adapter<RetailPrivateDataAppIdentifier> {
  /**
   * A null result from nextString() fails at the !! with a NullPointerException before safeValueOf
   * is called.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailPrivateDataAppIdentifier = RetailPrivateDataAppIdentifier.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailPrivateDataAppIdentifier,
  ) {
    writer.value(value.rawValue)
  }
}
