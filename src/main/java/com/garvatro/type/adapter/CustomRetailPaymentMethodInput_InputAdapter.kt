/*
 * Writes a CustomRetailPaymentMethodInput as three required fields into a JSON object the caller
 * has opened: name, paymentMethodIdentifier and attributions. fromJson always throws, because this
 * type is only ever sent and never parsed.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.CustomRetailPaymentMethodInput

object CustomRetailPaymentMethodInput_InputAdapter : Adapter<CustomRetailPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomRetailPaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomRetailPaymentMethodInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("paymentMethodIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    // obj() wraps RetailAttributionsInput_InputAdapter so that attributions becomes a nested
    // object with its own begin and end markers around the fields that adapter writes.
    writer.name("attributions")
    RetailAttributionsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.attributions)
  }
}
