/*
 * Writes the variables of UpdatePaymentIntentMutation: the paymentIntentToken string, then
 * paymentMethodDetails as a nested object from
 * RetailTransactionFeePaymentMethodDetailsInput_InputAdapter. Only serialization is supported, and
 * fromJson throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.UpdatePaymentIntentMutation
import com.beldebex.type.adapter.RetailTransactionFeePaymentMethodDetailsInput_InputAdapter

object UpdatePaymentIntentMutation_VariablesAdapter : Adapter<UpdatePaymentIntentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentIntentMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatePaymentIntentMutation,
  ) {
    // The token passes through StringAdapter verbatim, with no validation or trimming here.
    writer.name("paymentIntentToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentIntentToken)
    writer.name("paymentMethodDetails")
    // obj() wraps the details so that their fields sit inside a "paymentMethodDetails" object
    // rather than at the top level.
    RetailTransactionFeePaymentMethodDetailsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.paymentMethodDetails)
  }
}
