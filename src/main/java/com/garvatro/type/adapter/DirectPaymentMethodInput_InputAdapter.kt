/*
 * Turns a DirectPaymentMethodInput into the name/value pairs of a JSON object sent as a GraphQL
 * variable, and refuses to read one back. toJson writes no braces of its own, so the caller must
 * open the object first; obj() does this when it wraps an adapter, as with the billingAddress
 * adapter below. sessionId and billingAddress are written on every call, and each Optional field
 * is written only when Present. Nested objects and enum-like fields are passed to their own
 * adapters in this package.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DirectPaymentMethodInput

public object DirectPaymentMethodInput_InputAdapter : Adapter<DirectPaymentMethodInput> {
  /**
   * Input types only flow from client to server, so any attempt to parse one from a response fails
   * here with IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DirectPaymentMethodInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DirectPaymentMethodInput,
  ) {
    // When the field is Absent, its key is not sent at all; when it is Present, the key is written
    // and present() unwraps the Optional so StringAdapter sees the inner value.
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentMethodIdentifier)
    }
    // This is a required field with no Optional wrapper, so it is written on every call.
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    writer.name("billingAddress")
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.billingAddress)
    if (value.acceptedSubscriptionTerms is Optional.Present) {
      writer.name("acceptedSubscriptionTerms")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.acceptedSubscriptionTerms)
    }
    if (value.vaultingAgreement is Optional.Present) {
      writer.name("vaultingAgreement")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.vaultingAgreement)
    }
    if (value.captureMethod is Optional.Present) {
      writer.name("captureMethod")
      CaptureMethod_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.captureMethod)
    }
    if (value.attributions is Optional.Present) {
      writer.name("attributions")
      RetailAttributionsInput_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.attributions)
    }
    if (value.cardSource is Optional.Present) {
      writer.name("cardSource")
      CardSource_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.cardSource)
    }
    if (value.paymentAttributes is Optional.Present) {
      writer.name("paymentAttributes")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentAttributes)
    }
  }
}
