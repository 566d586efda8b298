/*
 * Writes the variables of PaymentProvidersQuery: app and buildNumber always, and deviceModel only
 * when the caller supplied it. fromJson always throws IllegalStateException, so this adapter only
 * writes.
 */
package com.admin.queries.adapter

import com.admin.queries.PaymentProvidersQuery
import com.admin.type.adapter.RetailPrivateDataAppIdentifier_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object PaymentProvidersQuery_VariablesAdapter : Adapter<PaymentProvidersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentProvidersQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentProvidersQuery,
  ) {
    writer.name("app")
    RetailPrivateDataAppIdentifier_ResponseAdapter.toJson(writer, customScalarAdapters, value.app)
    writer.name("buildNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.buildNumber)
    // An Optional.Absent deviceModel leaves the key out entirely, so the server gets no value
    // rather than null. A Present value goes through StringAdapter.present(), which unwraps it and
    // writes the string.
    if (value.deviceModel is Optional.Present) {
      writer.name("deviceModel")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.deviceModel)
    }
  }
}
