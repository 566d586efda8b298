/*
 * Reads the LocalPaymentMethodName enum from a JSON string through safeValueOf and writes it as
 * its rawValue. LocalPaymentMethodInput_InputAdapter also uses it to write its name field.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.LocalPaymentMethodName

// Type Adapter for the LocalPaymentMethodName enum.
public object LocalPaymentMethodName_ResponseAdapter : Adapter<LocalPaymentMethodName> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocalPaymentMethodName {
    // The !! makes a null string read fail with a NullPointerException.
    val rawValue = reader.nextString()!!
    return LocalPaymentMethodName.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocalPaymentMethodName,
  ) {
    writer.value(value.rawValue)
  }
}
