/*
 * Writes the single pointOfSaleDeviceId variable of its query through StringAdapter, as a name and
 * value pair inside a JSON object opened by the caller. fromJson always throws
 * IllegalStateException, so the adapter must never be used to read.
 */
package com.admin.queries.adapter

import com.admin.queries.StripeDeviceRegistrationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StripeDeviceRegistrationQuery_VariablesAdapter : Adapter<StripeDeviceRegistrationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StripeDeviceRegistrationQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StripeDeviceRegistrationQuery,
  ) {
    writer.name("pointOfSaleDeviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pointOfSaleDeviceId)
  }
}
