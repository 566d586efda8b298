/*
 * Turns a PaypalWalletContentInput into GraphQL input fields written into a JSON object the caller
 * has opened. The three strings payerId, token and email are always written. The five Optional
 * fields are written only when Present, so leaving one Absent drops its key entirely, while
 * Present(null) writes an explicit null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.PaypalWalletContentInput

object PaypalWalletContentInput_InputAdapter : com.apollographql.apollo3.api.Adapter<PaypalWalletContentInput> {
  /**
   * Fails fast because an input object has no response-side shape to read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaypalWalletContentInput {
		throw IllegalStateException("Input type used in output position")
	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaypalWalletContentInput) {
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
    writer.name("payerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.payerId)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      // obj() wraps the nested address in its own JSON object, and nullable() lets Present(null)
      // write a JSON null instead of an object.
      BillingAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.billingAddress)
    }
    if (value.acceptedSubscriptionTerms is Optional.Present) {
      writer.name("acceptedSubscriptionTerms")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.acceptedSubscriptionTerms)
    }
    if (value.vaultingAgreement is Optional.Present) {
      writer.name("vaultingAgreement")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.vaultingAgreement)
    }
    if (value.expiresAt is Optional.Present) {
      writer.name("expiresAt")
      // The expiry goes through the generic Any adapter, so it is written as whatever JSON type
      // the value holds rather than through a type-specific adapter.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.expiresAt)
    }
  }
}
