/*
 * Reads and writes the Money fragment's amount and currencyCode fields inside an object that the
 * caller has already opened. The amount stays text via StringAdapter, while currencyCode goes
 * through CurrencyCode_ResponseAdapter.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.CurrencyCode
import com.beldebex.type.adapter.CurrencyCode_ResponseAdapter

object MoneyImpl_ResponseAdapter  {

  object Money : Adapter<com.beldebex.fragment.Money> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.Money {
      var _amount: String? = null
      var _currencyCode: CurrencyCode? = null

      // For {"currencyCode":…,"amount":"10.00"}, index 1 sets _currencyCode first, then index 0
      // sets _amount to "10.00". Any other result stops the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If amount or currencyCode is missing, the !! operator throws a NullPointerException.
      return com.beldebex.fragment.Money(
        amount = _amount!!,
        currencyCode = _currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.Money) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }

    val RESPONSE_NAMES = listOf<String>("amount", "currencyCode")
  }
}
