/*
 * Writes a PaymentDeviceInput as request JSON; reading one is rejected. hasChip, serial, entryMode
 * and name are required and are always written. latitude and longitude are Optional doubles,
 * written only when Present. Keys come out in statement order, so latitude can appear between
 * entryMode and name.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.PaymentDeviceInput

// region PaymentDeviceInput

object PaymentDeviceInput_InputAdapter : Adapter<PaymentDeviceInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentDeviceInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentDeviceInput,
  ) {
    writer.name("hasChip")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasChip)
    writer.name("serial")
    StringAdapter.toJson(writer, customScalarAdapters, value.serial)
    writer.name("entryMode")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryMode)
    // For example, latitude = Present(12.5) with longitude Absent writes "latitude":12.5 and no
    // longitude key. DoubleAdapter is not nullable, so a Present value has to carry a number.
    if(value.latitude is Optional.Present)        {
      writer.name("latitude")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.latitude)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if(value.longitude is Optional.Present)        {
      writer.name("longitude")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
// endregion
