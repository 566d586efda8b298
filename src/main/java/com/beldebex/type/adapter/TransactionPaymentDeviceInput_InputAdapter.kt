/*
 * Writes a TransactionPaymentDeviceInput as name/value pairs of GraphQL variables. Reading one
 * back is refused, because the type is only ever sent. Four fields are written on every call:
 * serial, name, hasChip and entryMode. Each Optional field is written only when it is
 * Optional.Present, so an absent one leaves no key in the output at all.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.beldebex.type.TransactionPaymentDeviceInput

object TransactionPaymentDeviceInput_InputAdapter : Adapter<TransactionPaymentDeviceInput> {
  /**
   * Parsing this type from a response always throws IllegalStateException, since it is used only
   * as input.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TransactionPaymentDeviceInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TransactionPaymentDeviceInput
  ) {
    writer.name("serial")
    StringAdapter.toJson(writer, customScalarAdapters, value.serial)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // The name is written inside this check, so an Absent longitude emits no key; present()
    // unwraps the Optional so that DoubleAdapter receives the plain value.
    if (value.longitude is Optional.Present) {
      writer.name("longitude")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.longitude)
    }
    if (value.latitude is Optional.Present) {
      writer.name("latitude")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.latitude)
    }
    // hasChip and entryMode have no presence check, so they are required on every write.
    writer.name("hasChip")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasChip)
    writer.name("entryMode")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryMode)
    // The four string fields below follow the same pattern as longitude and latitude: each key is
    // written only when its value is present.
    if (value.applicationVersion is Optional.Present) {
      writer.name("applicationVersion")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.applicationVersion)
    }
    if (value.scrpFirmwareVersion is Optional.Present) {
      writer.name("scrpFirmwareVersion")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.scrpFirmwareVersion)
    }
    if (value.cotsUniqueIdentifier is Optional.Present) {
      writer.name("cotsUniqueIdentifier")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.cotsUniqueIdentifier)
    }
    if (value.cotsOs is Optional.Present) {
      writer.name("cotsOs")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.cotsOs)
    }
  }
}
