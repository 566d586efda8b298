/*
 * Writes an SMSContactInfoInput into an already opened JSON object: the required phoneNumber
 * string, then acceptMarketing only when it is Optional.Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.SMSContactInfoInput

object SMSContactInfoInput_InputAdapter : Adapter<SMSContactInfoInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SMSContactInfoInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SMSContactInfoInput,
  ) {
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    // Absent leaves acceptMarketing out entirely, which is not the same as sending false. Under
    // present(), BooleanAdapter gets a non-null true or false; for example, Present(false) writes
    // "acceptMarketing": false.
    if (value.acceptMarketing is Optional.Present) {
      writer.name("acceptMarketing")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.acceptMarketing)
    }
  }
}
