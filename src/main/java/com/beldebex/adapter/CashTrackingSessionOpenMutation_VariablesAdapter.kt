/*
 * Writes the variables of CashTrackingSessionOpenMutation as JSON name/value pairs; it does not
 * read them back. It calls no beginObject, so the writer must already be inside an object.
 * deviceID and staffMemberId are always written, while money, note, cashTrackingEnabled and time
 * are written only when they are set.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.CashTrackingSessionOpenMutation
import com.beldebex.type.adapter.MoneyInput_InputAdapter

object CashTrackingSessionOpenMutation_VariablesAdapter : Adapter<CashTrackingSessionOpenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CashTrackingSessionOpenMutation {
    // Reading is not supported, so every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CashTrackingSessionOpenMutation) {
    writer.name("deviceID")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceID)
    // Only Optional.Present writes the key. Absent leaves money out, while Present(null) writes
    // "money": null.
    if (value.money is Optional.Present) {
      writer.name("money")
      // present() unwraps the Optional, then nullable() and obj() write either null or the
      // MoneyInput object.
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.money)
    }
    writer.name("staffMemberId")
    StringAdapter.toJson(writer, customScalarAdapters, value.staffMemberId)
    if (value.note is Optional.Present) {
      writer.name("note")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.note)
    }
    if (value.cashTrackingEnabled is Optional.Present) {
      writer.name("cashTrackingEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.cashTrackingEnabled)
    }
    if (value.time is Optional.Present) {
      writer.name("time")
      // Uses the same Present check; the Instant, or null, is written through
      // KotlinxInstantAdapter.
      KotlinxInstantAdapter.nullable().present().toJson(writer, customScalarAdapters, value.time)
    }
  }
}
