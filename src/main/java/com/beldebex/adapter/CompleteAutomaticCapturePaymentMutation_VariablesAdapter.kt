/*
 * Writes the single checkoutSessionIdentifier variable for CompleteAutomaticCapturePaymentMutation
 * as a JSON string entry. The adapter only serializes, so fromJson always throws
 * IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.CompleteAutomaticCapturePaymentMutation

object CompleteAutomaticCapturePaymentMutation_VariablesAdapter : Adapter<CompleteAutomaticCapturePaymentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteAutomaticCapturePaymentMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteAutomaticCapturePaymentMutation,
  ) {
    // The name call opens the entry and StringAdapter supplies its value. Swapping or dropping
    // either call leaves the JSON writer with an unnamed value or a name that has no value.
    writer.name("checkoutSessionIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.checkoutSessionIdentifier)
  }
}
