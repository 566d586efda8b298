/*
 * Writes a CustomerCreditCardPaymentMethodInput as the fields of an input object. The token is
 * always written. paymentMethodIdentifier, cvvSessionId and acceptedSubscriptionTerms are each
 * written only when Optional.Present, with Present(null) sent as an explicit JSON null. fromJson
 * always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.CustomerCreditCardPaymentMethodInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CustomerCreditCardPaymentMethodInput_InputAdapter : Adapter<CustomerCreditCardPaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerCreditCardPaymentMethodInput {
    // Input types are never decoded, so this path throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomerCreditCardPaymentMethodInput,
  ) {
    // The token is required and non-null, so it is written unconditionally with the non-null
    // StringAdapter.
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)

    // For example, Optional.Absent emits nothing here, while Optional.Present(null) emits
    // "paymentMethodIdentifier": null, which on the wire differs from the key being missing.
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }

    if (value.cvvSessionId is Optional.Present) {
      writer.name("cvvSessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cvvSessionId)
    }

    // The nullable Boolean adapter writes true, false or null as a JSON literal, depending on the
    // present value.
    if (value.acceptedSubscriptionTerms is Optional.Present) {
      writer.name("acceptedSubscriptionTerms")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.acceptedSubscriptionTerms)
    }
  }
}
