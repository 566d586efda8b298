/*
 * Converts the JSON response of CheckoutOneSupportedQuery into Kotlin objects and back. Data
 * requires a retailPrivateData object, and RetailPrivateData requires a checkoutOneSupported
 * boolean. Neither level uses nullable(), so if either field is missing, a !! check throws.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.CheckoutOneSupportedQuery

object CheckoutOneSupportedQuery_ResponseAdapter {
  object Data: Adapter<CheckoutOneSupportedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutOneSupportedQuery.Data {
      var retailPrivateData: CheckoutOneSupportedQuery.RetailPrivateData? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This field has no nullable() wrapper, so the adapter has no path that turns a JSON
          // null into a Kotlin null.
          0 -> retailPrivateData = RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckoutOneSupportedQuery.Data(
        retailPrivateData = retailPrivateData!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckoutOneSupportedQuery.Data
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  object RetailPrivateData: Adapter<CheckoutOneSupportedQuery.RetailPrivateData> {
    val RESPONSE_NAMES: List<String> = listOf("checkoutOneSupported")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckoutOneSupportedQuery.RetailPrivateData {
      var checkoutOneSupported: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a plain JSON true or false; the value is held as Boolean? only
          // until the loop ends.
          0 -> checkoutOneSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // checkoutOneSupported!! throws when the field never appeared, so every result holds a real
      // true or false.
      return CheckoutOneSupportedQuery.RetailPrivateData(
        checkoutOneSupported = checkoutOneSupported!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckoutOneSupportedQuery.RetailPrivateData
    ) {
      writer.name("checkoutOneSupported")
      // Writes the value under the same name the reader selects, so the output can be read back by
      // fromJson.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.checkoutOneSupported)
    }
  }
}
