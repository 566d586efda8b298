/*
 * Converts DeviceStatusResult values to and from JSON: fromJson reads a string and maps it with
 * safeValueOf, and toJson writes the value's rawValue string back.
 */
package com.evvavex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evvavex.type.DeviceStatusResult

public object DeviceStatusResult_ResponseAdapter : Adapter<DeviceStatusResult> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeviceStatusResult {
    // A JSON null makes the !! throw a NullPointerException, so a string must be present.
    val __result = reader.nextString()!!
    return DeviceStatusResult.safeValueOf(__result)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeviceStatusResult,
  ) {
    writer.value(value.rawValue)
  }
}
