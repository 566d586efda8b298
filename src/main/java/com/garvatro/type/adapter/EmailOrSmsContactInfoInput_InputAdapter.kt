/*
 * Serializes an EmailOrSmsContactInfoInput into JSON fields for a GraphQL request and refuses to
 * read one back. The required value string is always written first, then acceptMarketing and
 * emailOrSmsChanged, each only when it is Optional.Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.EmailOrSmsContactInfoInput

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object EmailOrSmsContactInfoInput_InputAdapter : Adapter<EmailOrSmsContactInfoInput> {
  /**
   * Input objects only travel from client to server, so any attempt to parse one throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EmailOrSmsContactInfoInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmailOrSmsContactInfoInput,
  ) {
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
    // An Absent flag writes no key at all, while Present(null) writes an explicit JSON null
    // through the nullable boolean adapter.
    if (value.acceptMarketing is Optional.Present) {
      writer.name("acceptMarketing")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.acceptMarketing)
    }
    if (value.emailOrSmsChanged is Optional.Present) {
      writer.name("emailOrSmsChanged")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.emailOrSmsChanged)
    }
  }
}
