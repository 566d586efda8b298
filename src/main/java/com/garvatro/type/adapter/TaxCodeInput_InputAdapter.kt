/*
 * Writes a TaxCodeInput's fields as JSON for a GraphQL input object; reading is rejected. code,
 * rate and description are written every time, in that order. The five Optional fields appear only
 * when Present, and Present(null) is written as an explicit JSON null through nullable().
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxCodeInput

object TaxCodeInput_InputAdapter : Adapter<TaxCodeInput> {
  /**
   * Reading throws IllegalStateException because this input type is never expected in a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxCodeInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxCodeInput,
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("rate")
    // rate goes out as a JSON number through DoubleAdapter, so 0.0825 is written as that number
    // and not as a string.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    if (value.liability is Optional.Present ) {
      writer.name("liability")
      // Enum fields reuse the response adapters, which write the enum's rawValue string.
      TaxLiabilityType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.liability)
    }
    if (value.rateType is Optional.Present ) {
      writer.name("rateType")
      TaxRateType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.rateType)
    }
    if (value.jurisdictionName is Optional.Present ) {
      writer.name("jurisdictionName")
      // NullableStringAdapter already handles null, so the jurisdiction strings need no extra
      // nullable().
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.jurisdictionName)
    }
    if (value.jurisdictionCode is Optional.Present ) {
      writer.name("jurisdictionCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.jurisdictionCode)
    }
    if (value.jurisdictionType is Optional.Present ) {
      writer.name("jurisdictionType")
      TaxJurisdictionType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.jurisdictionType)
    }
  }
}
