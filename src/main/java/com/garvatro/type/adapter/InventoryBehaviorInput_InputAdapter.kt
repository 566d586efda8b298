/*
 * Writes an InventoryBehaviorInput as a required inventoryBehavior value and a nested
 * targetMerchandise object, into a JSON object the caller opens. Parsing is refused.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.InventoryBehaviorInput

object InventoryBehaviorInput_InputAdapter : Adapter<InventoryBehaviorInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InventoryBehaviorInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InventoryBehaviorInput,
  ) {
    writer.name("inventoryBehavior")
    // The value is written by InventoryBehavior_ResponseAdapter without obj(), so it is not
    // wrapped in braces.
    InventoryBehavior_ResponseAdapter.toJson(writer, customScalarAdapters, value.inventoryBehavior)
    writer.name("targetMerchandise")
    // obj() supplies the braces for targetMerchandise, because InventoryTargetInput_InputAdapter
    // writes only its fields.
    InventoryTargetInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.targetMerchandise)
  }
}
