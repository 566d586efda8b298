/*
 * Writes an OptInInput into an already-open JSON object. vaultPhone is always written, and the
 * other three fields only when their Optional is Present. fromJson throws, because this type is
 * only ever sent.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.garvatro.type.OptInInput

object OptInInput_InputAdapter : Adapter<OptInInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptInInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OptInInput,
  ) {
    writer.name("vaultPhone")
    // vaultPhone is required, so it is written with the non-null StringAdapter and no Present
    // check.
    StringAdapter.toJson(writer, customScalarAdapters, value.vaultPhone)

    if (value.optInSource is Optional.Present) {
      writer.name("optInSource")
      // The enum goes through its own adapter, which writes its raw string; nullable() writes null
      // for Present(null).
      OptInSource_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.optInSource)
    }

    if (value.phoneCountryCode is Optional.Present) {
      writer.name("phoneCountryCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phoneCountryCode)
    }

    if (value.vaultEmail is Optional.Present) {
      writer.name("vaultEmail")
      // Present(null) writes "vaultEmail":null, while Absent leaves the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.vaultEmail)
    }
  }
}
