/*
 * Decodes and re-encodes the nested response of QuaneVexSubscriptionQuery, walking from
 * retailPrivateData to quaneVexSubscription to billingContractInfo to costPerTransaction, with one
 * adapter object per level. Each fromJson gathers its fields into local nullable variables while
 * the reader yields names from its RESPONSE_NAMES list, then builds the model. Each nested object
 * is reached through obj(), which opens and closes the JSON object around the inner adapter. Leaf
 * values go to IntAdapter, StringAdapter and the generated enum adapters for status and currency
 * code. toJson mirrors fromJson, writing each name and then delegating to the same adapter.
 */
package com.admin.queries.adapter

import com.admin.queries.QuaneVexSubscriptionQuery
import com.admin.type.CurrencyCode
import com.admin.type.QuaneVexSubscriptionStatus
import com.admin.type.adapter.CurrencyCode_ResponseAdapter
import com.admin.type.adapter.QuaneVexSubscriptionStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Maps the JSON response of QuaneVexSubscriptionQuery to its model classes; every field on this
 * path is required, so no nullable() wrapper appears.
 */
object QuaneVexSubscriptionQuery_ResponseAdapter {
  object Data : Adapter<QuaneVexSubscriptionQuery.Data> {
    /**
     * Order matters: selectName returns a position in this list, so "retailPrivateData" is 0, and
     * the when branch for 0 must keep matching it.
     */
    val RESPONSE_NAMES = listOf(
      "retailPrivateData"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionQuery.Data {
      var retailPrivateData: QuaneVexSubscriptionQuery.RetailPrivateData? = null
      // Keys are taken in whatever order the JSON gives, and a repeated key overwrites the earlier
      // value. Any result other than a listed index, such as -1 once no listed name remains, ends
      // the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> retailPrivateData = RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response without retailPrivateData leaves the variable null, and !! then throws
      // NullPointerException instead of building a Data.
      return QuaneVexSubscriptionQuery.Data(
        retailPrivateData = retailPrivateData!!
      )
    }

    /**
     * Writes only the inner name and value; the surrounding braces come from the caller, as obj()
     * supplies them one level down.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuaneVexSubscriptionQuery.Data) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  object RetailPrivateData : Adapter<QuaneVexSubscriptionQuery.RetailPrivateData> {
    val RESPONSE_NAMES = listOf(
      "quaneVexSubscription"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionQuery.RetailPrivateData {
      var quaneVexSubscription: QuaneVexSubscriptionQuery.QuaneVexSubscription? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> quaneVexSubscription = QuaneVexSubscription.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // quaneVexSubscription is required; the whole parse fails if it is absent.
      return QuaneVexSubscriptionQuery.RetailPrivateData(
        quaneVexSubscription = quaneVexSubscription!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuaneVexSubscriptionQuery.RetailPrivateData) {
      writer.name("quaneVexSubscription")
      QuaneVexSubscription.obj().toJson(writer, customScalarAdapters, value.quaneVexSubscription)
    }
  }

  object QuaneVexSubscription : Adapter<QuaneVexSubscriptionQuery.QuaneVexSubscription> {
    /**
     * Index 0 is status and 1 is billingContractInfo; reordering this list without swapping the
     * when branches would hand the contract object to the enum reader.
     */
    val RESPONSE_NAMES = listOf(
      "status",
      "billingContractInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionQuery.QuaneVexSubscription {
      var status: QuaneVexSubscriptionStatus? = null
      var billingContractInfo: QuaneVexSubscriptionQuery.BillingContractInfo? = null
      // If the JSON gives billingContractInfo first, selectName returns 1 and then 0, and both
      // variables still fill, because position within the object does not matter.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Status is decoded by the generated enum adapter for QuaneVexSubscriptionStatus, not
          // read as a plain string.
          0 -> status = QuaneVexSubscriptionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> billingContractInfo = BillingContractInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields must have been seen; missing either one throws at its !!, so a partial
      // subscription is never built.
      return QuaneVexSubscriptionQuery.QuaneVexSubscription(
        status = status!!,
        billingContractInfo = billingContractInfo!!
      )
    }

    /**
     * Output order is fixed as status then billingContractInfo, whatever order the fields were
     * read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuaneVexSubscriptionQuery.QuaneVexSubscription) {
      writer.name("status")
      QuaneVexSubscriptionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("billingContractInfo")
      BillingContractInfo.obj().toJson(writer, customScalarAdapters, value.billingContractInfo)
    }
  }

  object BillingContractInfo : Adapter<QuaneVexSubscriptionQuery.BillingContractInfo> {
    val RESPONSE_NAMES = listOf(
      "costPerTransaction",
      "freeTierMaximumTransactionCount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionQuery.BillingContractInfo {
      var costPerTransaction: QuaneVexSubscriptionQuery.CostPerTransaction? = null
      // Nullable only so the loop can start empty; the model receives a plain Int.
      var freeTierMaximumTransactionCount: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> costPerTransaction = CostPerTransaction.obj().fromJson(reader, customScalarAdapters)
          // A leaf value read by IntAdapter, so unlike costPerTransaction it needs no obj()
          // wrapper.
          1 -> freeTierMaximumTransactionCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return QuaneVexSubscriptionQuery.BillingContractInfo(
        costPerTransaction = costPerTransaction!!,
        freeTierMaximumTransactionCount = freeTierMaximumTransactionCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuaneVexSubscriptionQuery.BillingContractInfo) {
      writer.name("costPerTransaction")
      CostPerTransaction.obj().toJson(writer, customScalarAdapters, value.costPerTransaction)
      writer.name("freeTierMaximumTransactionCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.freeTierMaximumTransactionCount)
    }
  }

  object CostPerTransaction : Adapter<QuaneVexSubscriptionQuery.CostPerTransaction> {
    val RESPONSE_NAMES = listOf(
      "amount",
      "currencyCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionQuery.CostPerTransaction {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // amount is stored as a String, so "0.15" stays the text "0.15"; no numeric parsing
          // happens here.
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          // currencyCode is decoded by the generated CurrencyCode enum adapter rather than kept as
          // text.
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return QuaneVexSubscriptionQuery.CostPerTransaction(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuaneVexSubscriptionQuery.CostPerTransaction) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
