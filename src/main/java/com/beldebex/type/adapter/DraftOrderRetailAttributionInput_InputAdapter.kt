/*
 * Writes DraftOrderRetailAttributionInput as three required string entries, userId, locationId and
 * deviceId, in that order. It only serializes, so fromJson throws IllegalStateException.
 * DraftOrderAttributionInput_InputAdapter nests this body under "retail".
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.DraftOrderRetailAttributionInput

object DraftOrderRetailAttributionInput_InputAdapter : Adapter<DraftOrderRetailAttributionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderRetailAttributionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderRetailAttributionInput,
  ) {
    // None of the three ids has an Optional wrapper, so each key is written on every call.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
