/*
 * Writes a DeliveryLineTargetInput's optional atIndex into a caller-opened JSON object; reading
 * one back always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.DeliveryLineTargetInput

object DeliveryLineTargetInput_InputAdapter : Adapter<DeliveryLineTargetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryLineTargetInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeliveryLineTargetInput,
  ) {
    // The Present check is what separates an omitted key from a zero or null. For example,
    // Present(0) writes {"atIndex":0}, Present(null) writes {"atIndex":null}, and Absent leaves
    // the object empty.
    if (value.atIndex is Optional.Present) {
      writer.name("atIndex")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.atIndex)
    }
  }
}
