/*
 * Writes the variables of CheckoutOneSupportedQuery as JSON fields, passing each value to its
 * scalar or type adapter. Reading them back is not supported.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.beldebex.CheckoutOneSupportedQuery
import com.beldebex.type.adapter.RetailPrivateDataAppIdentifier_ResponseAdapter
import com.beldebex.type.adapter.RetailPrivateDataCardReaderSdk_ResponseAdapter

object CheckoutOneSupportedQuery_VariablesAdapter : Adapter<CheckoutOneSupportedQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutOneSupportedQuery {
    // Variables are only ever sent, so any attempt to read this type from JSON fails at once
    // instead of building a partial query.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutOneSupportedQuery
  ) {
    // Only names and values are written here, with no beginObject or endObject, so the caller must
    // already have opened the enclosing JSON object. The three required variables are written
    // every time, in this fixed order.
    writer.name("app")
    RetailPrivateDataAppIdentifier_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.app)
    writer.name("buildNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.buildNumber)
    writer.name("pointOfSaleDeviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pointOfSaleDeviceId)
    // Only written when the optional variable was explicitly set
    if (value.cardReaderSdk is Optional.Present) {
      writer.name("cardReaderSdk")
      // present() lets the adapter accept the Optional.Present wrapper and write the value inside
      // it; the smart cast from the check above makes this call type-check. An Absent value leaves
      // the key out entirely.
      RetailPrivateDataCardReaderSdk_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.cardReaderSdk)
    }
  }
}
