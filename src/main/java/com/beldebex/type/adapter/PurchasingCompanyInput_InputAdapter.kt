/*
 * Writes PurchasingCompanyInput as three required string ids, companyId, companyContactId and
 * companyLocationId, in that order. It only serializes, and fromJson always throws
 * IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.PurchasingCompanyInput

object PurchasingCompanyInput_InputAdapter : Adapter<PurchasingCompanyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasingCompanyInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PurchasingCompanyInput,
  ) {
    // Every id is written unconditionally because none is wrapped in Optional. The order of the
    // names here is the order in which they appear in the JSON.
    writer.name("companyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
    writer.name("companyContactId")
    StringAdapter.toJson(writer, customScalarAdapters, value.companyContactId)
    writer.name("companyLocationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.companyLocationId)
  }
}
