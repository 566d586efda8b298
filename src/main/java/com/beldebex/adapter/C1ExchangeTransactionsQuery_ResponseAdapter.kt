/*
 * Converts the JSON response of C1ExchangeTransactionsQuery into its Kotlin data classes and back,
 * with one nested adapter for each level of the response. Data reads an optional stagedExchangeV2
 * object. StagedExchangeV2 reads that object's id, its nullable receipt id and its list of
 * checkout transactions, and CheckoutTransaction reads each entry's id. Reading and writing follow
 * the same nesting, with obj() wrapping each inner adapter so that it handles one nested JSON
 * object.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.C1ExchangeTransactionsQuery

object C1ExchangeTransactionsQuery_ResponseAdapter {
  object Data: Adapter<C1ExchangeTransactionsQuery.Data> {
    /**
     * selectName returns an index into this list, so the when branches below depend on the order
     * of these names.
     */
    val RESPONSE_NAMES: List<String> = listOf("stagedExchangeV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): C1ExchangeTransactionsQuery.Data {
      var stagedExchangeV2: C1ExchangeTransactionsQuery.StagedExchangeV2? = null
      // The loop ends on the first selectName result that has no branch here; any field it never
      // reaches keeps its null start value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null, and obj() decodes a present object
          // with the StagedExchangeV2 adapter.
          0 -> stagedExchangeV2 = StagedExchangeV2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return C1ExchangeTransactionsQuery.Data(
        stagedExchangeV2 = stagedExchangeV2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: C1ExchangeTransactionsQuery.Data
    ) {
      writer.name("stagedExchangeV2")
      StagedExchangeV2.obj().nullable().toJson(writer, customScalarAdapters, value.stagedExchangeV2)
    }
  }

  object CheckoutTransaction: Adapter<C1ExchangeTransactionsQuery.CheckoutTransaction> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        C1ExchangeTransactionsQuery.CheckoutTransaction {
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no id field, the loop never assigns id, and id!! throws a
      // NullPointerException.
      return C1ExchangeTransactionsQuery.CheckoutTransaction(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: C1ExchangeTransactionsQuery.CheckoutTransaction
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object StagedExchangeV2: Adapter<C1ExchangeTransactionsQuery.StagedExchangeV2> {
    /**
     * The three names map to branches 0, 1 and 2 below; for example, a field named
     * checkoutTransactions makes selectName return 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "latestNonFailingReceiptId", "checkoutTransactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): C1ExchangeTransactionsQuery.StagedExchangeV2 {
      var id: String? = null
      var latestNonFailingReceiptId: String? = null
      var checkoutTransactions: List<C1ExchangeTransactionsQuery.CheckoutTransaction>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null, so this is the only one of the three fields
          // that may stay null in the result.
          1 -> latestNonFailingReceiptId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and decodes each element as an object with
          // CheckoutTransaction; the array itself has no nullable() wrapper.
          2 -> checkoutTransactions = CheckoutTransaction.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and checkoutTransactions must have been read, or the !! checks throw;
      // latestNonFailingReceiptId is passed on as read, null included.
      return C1ExchangeTransactionsQuery.StagedExchangeV2(
        id = id!!,
        latestNonFailingReceiptId = latestNonFailingReceiptId,
        checkoutTransactions = checkoutTransactions!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: C1ExchangeTransactionsQuery.StagedExchangeV2
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, under the same names the reader
      // selects.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("latestNonFailingReceiptId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.latestNonFailingReceiptId)
      writer.name("checkoutTransactions")
      CheckoutTransaction.obj().list().toJson(writer, customScalarAdapters, value.checkoutTransactions)
    }
  }
}
