/*
 * Writes a PaypalBillingAgreementPaymentMethodInput as input-object fields for a GraphQL request,
 * with the enclosing JSON object opened and closed by the caller. The token is mandatory and
 * always emitted, while the other two fields are emitted only when set.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.PaypalBillingAgreementPaymentMethodInput

object PaypalBillingAgreementPaymentMethodInput_InputAdapter :
		com.apollographql.apollo3.api.Adapter<PaypalBillingAgreementPaymentMethodInput> {
  /**
   * Never valid for this type, because input objects are only sent and never parsed from a
   * response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaypalBillingAgreementPaymentMethodInput {
		throw IllegalStateException("Input type used in output position")
	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaypalBillingAgreementPaymentMethodInput) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
    if (value.acceptedSubscriptionTerms is Optional.Present) {
      writer.name("acceptedSubscriptionTerms")
      // present() unwraps the Optional and hands its content to the non-nullable Boolean adapter,
      // which writes a JSON true or false.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.acceptedSubscriptionTerms)
    }
  }
}
