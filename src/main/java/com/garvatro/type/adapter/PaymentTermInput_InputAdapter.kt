/*
 * Serializes a PaymentTermInput as GraphQL input fields into a JSON object the caller has already
 * opened. Required fields are always written; optional ones are written only when their Optional
 * is Present, so Absent omits the key while Present(null) sends an explicit null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.PaymentTermInput

object PaymentTermInput_InputAdapter : com.apollographql.apollo3.api.Adapter<PaymentTermInput> {
  /**
   * Input types only travel from client to server, so reading one back is rejected outright.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTermInput {
		throw IllegalStateException("Input type used in output position")
	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentTermInput) {
    writer.name("paymentLines")
    // Each payment line is wrapped as its own JSON object inside an array, and an empty list still
    // writes [].
    PaymentLineInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.paymentLines)
    writer.name("totalAmount")
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.totalAmount)
    if (value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      BillingAddressInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.billingAddress)
    }
    if (value.paymentFlexibilityTermsId is Optional.Present) {
      writer.name("paymentFlexibilityTermsId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentFlexibilityTermsId)
    }
  }
}
