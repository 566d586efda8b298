/*
 * Writes a contact info entry with up to three nested, optional contact variants as GraphQL
 * variables; decoding throws IllegalStateException. Each variant is emitted only when
 * Optional.Present, and is then either wrapped by obj() into its own JSON object or written as
 * null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ContactInfoEntryInput

internal object ContactInfoEntryInput_InputAdapter : Adapter<ContactInfoEntryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContactInfoEntryInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContactInfoEntryInput
  ) {
    // Every present variant is written, in the order email, sms, emailOrSms; an entry with all
    // three Absent serializes as an empty object {} when written through obj().
    if (value.email is Optional.Present) {
      writer.name("email")
      EmailContactInfoInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.email)
    }

    if (value.sms is Optional.Present) {
      writer.name("sms")
      SMSContactInfoInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sms)
    }

    if (value.emailOrSms is Optional.Present) {
      writer.name("emailOrSms")
      EmailOrSmsContactInfoInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.emailOrSms)
    }
  }
}
