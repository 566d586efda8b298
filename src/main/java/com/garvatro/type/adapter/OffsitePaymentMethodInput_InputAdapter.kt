/*
 * Writes an OffsitePaymentMethodInput into an already opened JSON object: an optional
 * paymentMethodIdentifier, a required name, and a required billingAddress written as a nested
 * object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.OffsitePaymentMethodInput

object OffsitePaymentMethodInput_InputAdapter : Adapter<OffsitePaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffsitePaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OffsitePaymentMethodInput,
  ) {
    // There are three cases. Absent writes nothing, Present(null) writes
    // "paymentMethodIdentifier": null through NullableStringAdapter, and Present("x") writes the
    // string, so absence and an explicit null stay distinct.
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("billingAddress")
    // The address goes through obj(), so BillingAddressInput_InputAdapter writes its fields inside
    // their own nested object.
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.billingAddress)
  }
}
