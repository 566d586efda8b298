/*
 * Maps the payment-method enum to and from its JSON string form: fromJson reads one string and
 * hands it to safeValueOf, and toJson writes the value's rawValue back as a plain string.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RetailTransactionFeePaymentMethodDetailsInputPaymentMethod

object RetailTransactionFeePaymentMethodDetailsInputPaymentMethod_ResponseAdapter :
    Adapter<RetailTransactionFeePaymentMethodDetailsInputPaymentMethod> {
  /**
   * A JSON null here makes the !! throw a NullPointerException before safeValueOf is reached.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailTransactionFeePaymentMethodDetailsInputPaymentMethod =
      RetailTransactionFeePaymentMethodDetailsInputPaymentMethod.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RetailTransactionFeePaymentMethodDetailsInputPaymentMethod) {
    writer.value(value.rawValue)
  }
}
