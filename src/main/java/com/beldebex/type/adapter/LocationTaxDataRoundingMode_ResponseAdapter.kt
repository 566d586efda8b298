/*
 * Converts LocationTaxDataRoundingMode enum values to and from the raw strings that stand for them
 * in JSON.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.LocationTaxDataRoundingMode

public object LocationTaxDataRoundingMode_ResponseAdapter : Adapter<LocationTaxDataRoundingMode> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTaxDataRoundingMode {
    // A JSON null makes !! throw NullPointerException; otherwise safeValueOf maps the raw string
    // to one of the rounding mode values.
    val rawValue = reader.nextString()!!
    return LocationTaxDataRoundingMode.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationTaxDataRoundingMode
  ) {
    writer.value(value.rawValue)
  }
}
