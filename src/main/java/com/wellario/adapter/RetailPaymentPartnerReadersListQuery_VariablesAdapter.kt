/*
 * Serialises the readers list query's variables for Apollo. The query's single variable, input, is
 * written as a nested object by the input type's own adapter.
 */
package com.wellario.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.wellario.RetailPaymentPartnerReadersListQuery
import com.wellario.type.adapter.RetailPaymentPartnerReaderInput_InputAdapter

object RetailPaymentPartnerReadersListQuery_VariablesAdapter : Adapter<RetailPaymentPartnerReadersListQuery> {
  /**
   * Variables are only ever sent and never parsed, so reading them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailPaymentPartnerReadersListQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailPaymentPartnerReadersListQuery,
  ) {
    writer.name("input")
    // obj() wraps the input adapter to open and close a JSON object around its fields, producing
    // {"input":{"locationId":…}}. The outer braces come from whoever calls toJson, since this
    // method writes only the name and the value.
    RetailPaymentPartnerReaderInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
