/*
 * Maps the InterfaceFlow enum between its JSON string and the Kotlin value, reading through
 * safeValueOf and writing back rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.InterfaceFlow

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
public object InterfaceFlow_ResponseAdapter : Adapter<InterfaceFlow> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InterfaceFlow = InterfaceFlow.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InterfaceFlow,
  ) {
    // rawValue is written as a bare JSON string with no key of its own, so the caller must already
    // have written the field name.
    writer.value(value.rawValue)
  }
}
