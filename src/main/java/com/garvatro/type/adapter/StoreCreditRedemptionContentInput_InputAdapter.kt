/*
 * Writes a StoreCreditRedemptionContentInput as one required storeCreditAccountId string into a
 * JSON object that its caller has opened.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.StoreCreditRedemptionContentInput

object StoreCreditRedemptionContentInput_InputAdapter : Adapter<StoreCreditRedemptionContentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreCreditRedemptionContentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoreCreditRedemptionContentInput,
  ) {
    writer.name("storeCreditAccountId")
    // StringAdapter takes a non-null String, so the key is always written; there is no optional or
    // null case for this field.
    StringAdapter.toJson(writer, customScalarAdapters, value.storeCreditAccountId)
  }
}
