/*
 * Converts StagedExchange fragments to and from JSON, with the nested Checkout adapter handling
 * the checkout object. StagedExchange.fromJson collects id, type, token and checkout into local
 * nullables, then builds the data class. Its toJson writes the same four keys in that order.
 * Checkout follows the same read-loop pattern for its single id key.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.type.ExchangeV2Type
import com.beldebex.type.adapter.ExchangeV2Type_ResponseAdapter

object StagedExchangeImpl_ResponseAdapter {
  object StagedExchange : Adapter<com.beldebex.fragment.StagedExchange> {
    /**
     * Each name's index in this list matches a when branch number, so reordering it would assign
     * values to the wrong properties.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "type", "token", "checkout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.StagedExchange {
      var id: String? = null
      var type: ExchangeV2Type? = null
      var token: String? = null
      var checkout: com.beldebex.fragment.StagedExchange.Checkout? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = ExchangeV2Type_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the Checkout adapter in begin/end object calls, and nullable() lets a JSON
          // null become a null checkout.
          3 -> checkout = Checkout.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, type and token are required, so if any of those keys was absent the matching !! throws
      // NullPointerException. A missing checkout just stays null.
      return com.beldebex.fragment.StagedExchange(
        id = id!!,
        type = type!!,
        token = token!!,
        checkout = checkout
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.beldebex.fragment.StagedExchange,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      ExchangeV2Type_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("checkout")
      Checkout.obj().nullable().toJson(writer, customScalarAdapters, value.checkout)
    }
  }

  /**
   * Reads and writes the nested checkout object, which carries only its id.
   */
  object Checkout : Adapter<com.beldebex.fragment.StagedExchange.Checkout> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.StagedExchange.Checkout {
      var id: String? = null
      // The loop runs until selectName stops matching "id". A repeated id key keeps the last
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.beldebex.fragment.StagedExchange.Checkout(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.beldebex.fragment.StagedExchange.Checkout,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
