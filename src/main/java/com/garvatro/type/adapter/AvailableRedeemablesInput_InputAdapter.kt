/*
 * Writes AvailableRedeemablesInput as GraphQL variables JSON, turning its one list field into an
 * array of nested objects. Each element is serialized by RedeemableInput_InputAdapter, and the
 * outer braces come from the caller's obj() wrapper.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.garvatro.type.AvailableRedeemablesInput

object AvailableRedeemablesInput_InputAdapter : Adapter<AvailableRedeemablesInput> {
  /**
   * Input types are write-only here, so decoding always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableRedeemablesInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AvailableRedeemablesInput,
  ) {
    writer.name("availableRedeemables")
    // obj() puts braces around each element and list() writes the JSON array around them, so an
    // empty list is written as [] and two items as [{...},{...}].
    RedeemableInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.availableRedeemables)
  }
}
