/*
 * Converts the Money fragment between JSON and the Money class. fromJson collects amount and
 * currencyCode by name and builds the object, and toJson writes them back under the same names.
 * The amount stays a string, while the currency code goes through CurrencyCode_ResponseAdapter in
 * both directions.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.CurrencyCode
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter

public object MoneyImpl_ResponseAdapter {
  public object Money : Adapter<com.garvatro.fragment.Money> {
    public val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Money {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      // The loop ends when selectName returns an index outside the two names.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that was never read leaves its variable null, so the !! throws.
      return com.garvatro.fragment.Money(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Money,
    ) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
