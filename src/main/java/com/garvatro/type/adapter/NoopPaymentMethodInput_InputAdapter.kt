/*
 * Writes a NoopPaymentMethodInput, whose only field is a required billingAddress, into a JSON
 * object the caller has opened.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.NoopPaymentMethodInput

object NoopPaymentMethodInput_InputAdapter : Adapter<NoopPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoopPaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NoopPaymentMethodInput,
  ) {
    writer.name("billingAddress")
    // obj() opens a nested object for the address, lets BillingAddressInput_InputAdapter fill in
    // its fields, then closes it.
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.billingAddress)
  }
}
