/*
 * Writes an InventoryTargetInput, whose only field is the optional allLines flag, into a
 * caller-opened JSON object; fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.InventoryTargetInput

object InventoryTargetInput_InputAdapter : Adapter<InventoryTargetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InventoryTargetInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InventoryTargetInput,
  ) {
    // When allLines is Absent the object is {}. Present(true) gives {"allLines":true}, and
    // Present(null) gives {"allLines":null}.
    if (value.allLines is Optional.Present) {
      writer.name("allLines")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.allLines)
    }
  }
}
