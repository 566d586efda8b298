/*
 * Defines a GraphQL query with no variables that fetches a subscription's status, its
 * per-transaction cost and its free-tier transaction cap under retailPrivateData. The Apollo
 * runtime gets the query text from document() and its identifier from id(). It then reads the JSON
 * reply through the generated response adapter into the nested Data classes, while rootField()
 * supplies the matching selection tree.
 */
package com.admin.queries

import com.admin.queries.adapter.QuaneVexSubscriptionQuery_ResponseAdapter
import com.admin.queries.selections.QuaneVexSubscriptionQuerySelections
import com.admin.type.CurrencyCode
import com.admin.type.QueryRoot
import com.admin.type.QuaneVexSubscriptionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

class QuaneVexSubscriptionQuery : Query<QuaneVexSubscriptionQuery.Data> {
  /**
   * Any two instances are equal because the query carries no variables. hashCode returns the class
   * hash so that equal instances hash alike.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because OPERATION_DOCUMENT declares no variables, so there is nothing to
   * write.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * Returns the generated adapter that turns the response JSON into Data and the classes nested
   * under it.
   */
  public override fun adapter(): Adapter<Data> = QuaneVexSubscriptionQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryRoot.type
  )
    .selections(QuaneVexSubscriptionQuerySelections.INSTANCE.__root)
    .build()

  /**
   * The nesting of these classes follows the field nesting in OPERATION_DOCUMENT, from
   * retailPrivateData down to costPerTransaction.
   */
  public data class Data(
    public val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  public data class RetailPrivateData(
    public val quaneVexSubscription: QuaneVexSubscription,
  )

  public data class QuaneVexSubscription(
    public val status: QuaneVexSubscriptionStatus,
    public val billingContractInfo: BillingContractInfo,
  )

  public data class BillingContractInfo(
    public val costPerTransaction: CostPerTransaction,
    public val freeTierMaximumTransactionCount: Int,
  )

  public data class CostPerTransaction(
    public val amount: String,
    public val currencyCode: CurrencyCode,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "760355fbccc4db0effa592e55318173eae8b56e8253ebe2d9eaf495090861ed3"

    public const val OPERATION_NAME: String = "QuaneVexSubscription"

    public val OPERATION_DOCUMENT: String
      get() = "query QuaneVexSubscription { retailPrivateData { quaneVexSubscription { status billingContractInfo { costPerTransaction { amount currencyCode } freeTierMaximumTransactionCount } } } }"
  }
}
