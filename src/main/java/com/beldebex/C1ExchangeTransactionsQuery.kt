/*
 * Defines an Apollo Kotlin GraphQL query that fetches a staged exchange by ID, along with its
 * latest non-failing receipt ID and the IDs of its checkout transactions. The class supplies the
 * operation text, name and identifier. It writes its id variable through the variables adapter and
 * parses responses into the nested data classes through the response adapter, with the compiled
 * selections as the root field.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.adapter.C1ExchangeTransactionsQuery_ResponseAdapter
import com.beldebex.adapter.C1ExchangeTransactionsQuery_VariablesAdapter
import com.beldebex.selections.C1ExchangeTransactionsQuerySelections
import com.beldebex.type.QueryRoot

/**
 * id is the single required ID! variable, written into the request by serializeVariables.
 */
data class C1ExchangeTransactionsQuery(val id: String) : Query<C1ExchangeTransactionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = C1ExchangeTransactionsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = QueryRoot.type)
          .selections(C1ExchangeTransactionsQuerySelections.INSTANCE.__root)
          .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = C1ExchangeTransactionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * stagedExchangeV2 is nullable, so a response whose field comes back null still parses into
   * Data.
   */
  data class Data(val stagedExchangeV2: StagedExchangeV2?) : Query.Data

  data class StagedExchangeV2(
    val id: String,
    val latestNonFailingReceiptId: String?,
    val checkoutTransactions: List<CheckoutTransaction>,
  )

  data class CheckoutTransaction(val id: String)

  companion object {
    const val OPERATION_ID: String =
        "9bbc6730b69636e369217807ca3c2c66eaaadf90777b3b2189e3ccfdc74ef0d7"

    const val OPERATION_NAME: String = "C1ExchangeTransactionsQuery"

    /**
     * The dollar signs are escaped so Kotlin keeps $id literally instead of interpolating it; this
     * text must agree with the selections and adapters used above.
     */
    val OPERATION_DOCUMENT: String =
        "query C1ExchangeTransactionsQuery(\$id: ID!) { stagedExchangeV2(id: \$id) { id latestNonFailingReceiptId checkoutTransactions { id } } }"
  }
}
