/*
 * Serializes an EmailContactInfoInput as the fields of a JSON object for a GraphQL variable;
 * deserializing one is rejected. email is required and is always written first, while the two
 * flags are Optional and are written only when Present.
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
import com.garvatro.type.EmailContactInfoInput

public object EmailContactInfoInput_InputAdapter : Adapter<EmailContactInfoInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EmailContactInfoInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmailContactInfoInput,
  ) {
    // The enclosing braces come from the caller, typically through obj(); this method only adds
    // name/value pairs.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // NullableBooleanAdapter gives three outcomes for each flag: Absent omits the key,
    // Present(null) sends null, and Present(true or false) sends the boolean.
    if (value.acceptMarketing is Optional.Present) {
      writer.name("acceptMarketing")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.acceptMarketing)
    }
    if (value.emailChanged is Optional.Present) {
      writer.name("emailChanged")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.emailChanged)
    }
  }
}
