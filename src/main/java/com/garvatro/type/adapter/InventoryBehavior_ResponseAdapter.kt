/*
 * Reads and writes the InventoryBehavior enum as a single JSON string, through safeValueOf and
 * rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.InventoryBehavior

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
public object InventoryBehavior_ResponseAdapter : Adapter<InventoryBehavior> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InventoryBehavior = InventoryBehavior.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InventoryBehavior,
  ) {
    writer.value(value.rawValue)
  }
}
