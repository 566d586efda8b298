/*
 * Reads and writes the two fields of the MoneyV2 fragment: amount as a plain string, and
 * currencyCode through the CurrencyCode response adapter. The MoneyBag adapters call it after
 * rewinding a buffered object. When writing, it puts its fields into whatever object is already
 * open and adds no braces of its own.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MoneyV2Impl_ResponseAdapter {
  object MoneyV2 : Adapter<com.admin.fragment.MoneyV2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "currencyCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.MoneyV2 {
      var _amount: String? = null
      var _currencyCode: com.admin.type.CurrencyCode? = null
      // Keys are matched by name in any order, and a repeated key keeps its last value. The loop
      // stops at the first selectName result other than 0 or 1.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currencyCode =
              com.admin.type.adapter.CurrencyCode_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If amount or currencyCode was missing, its !! throws, so both fields must be present in
      // the response.
      return com.admin.fragment.MoneyV2(
          amount = _amount!!,
          currencyCode = _currencyCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.MoneyV2
    ) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      com.admin.type.adapter.CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.currencyCode)
    }
  }
}
