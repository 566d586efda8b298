/*
 * Asks a GraphQL server, through Apollo Kotlin, for the full suggested refund of one order, given
 * the order's id. Apollo sends OPERATION_DOCUMENT with orderId written by the variables adapter,
 * then parses the reply through the response adapter into Data, Order, SuggestedRefund and their
 * nested line items and transactions. Money amounts and unsupported transactions arrive wrapped in
 * Fragments holders that carry the shared MoneyBag or OrderTransaction types. rootField describes
 * the same selection tree, starting from QueryRoot.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.OrderSuggestedRefundQuery_ResponseAdapter
import com.beldebex.adapter.OrderSuggestedRefundQuery_VariablesAdapter
import com.beldebex.fragment.MoneyBag
import com.beldebex.fragment.OrderTransaction
import com.beldebex.selections.OrderSuggestedRefundQuerySelections
import com.beldebex.type.QueryRoot
import com.beldebex.type.RefundLineItemRestockType
import com.beldebex.type.SuggestedOrderTransactionKind

public data class OrderSuggestedRefundQuery(
  public val orderId: String,
) : Query<OrderSuggestedRefundQuery.Data> {
  /**
   * Returns a fixed constant that does not depend on orderId, so every instance of this query
   * reports the same id.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes orderId as the $orderId variable, which the document declares as ID!, matching the
   * non-null String here.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    OrderSuggestedRefundQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() adapts the generated Data adapter to read the response as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = OrderSuggestedRefundQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(OrderSuggestedRefundQuerySelections.INSTANCE.__root).build()

  /**
   * order is null when the response carries no order for the given id.
   */
  public data class Data(
    public val order: Order?,
  ) : Query.Data

  public data class Order(
    public val id: String,
    public val suggestedRefund: SuggestedRefund?,
  )

  /**
   * The document requests this with suggestFullRefund: true, so the lists and totals describe
   * refunding the whole order.
   */
  public data class SuggestedRefund(
    public val amountSet: AmountSet,
    public val refundLineItems: List<RefundLineItem>,
    public val suggestedTransactions: List<SuggestedTransaction>,
    public val unsupportedTransactions: List<UnsupportedTransaction>,
  )

  /**
   * AmountSet and AmountSet1 have the same shape but are separate types, because the document
   * selects amountSet in two different places.
   */
  public data class AmountSet(
    public val fragments: Fragments,
  ) {
    public data class Fragments(
      public val moneyBag: MoneyBag,
    )
  }

  /**
   * location is optional, so a refunded line item may have no restock location.
   */
  public data class RefundLineItem(
    public val lineItem: LineItem,
    public val quantity: Int,
    public val restockType: RefundLineItemRestockType,
    public val location: Location?,
    public val removal: Boolean,
  )

  public data class LineItem(
    public val id: String,
  )

  public data class Location(
    public val id: String,
  )

  /**
   * gateway and parentTransaction are optional per the document, so callers must handle null for
   * either.
   */
  public data class SuggestedTransaction(
    public val amountSet: AmountSet1,
    public val gateway: String?,
    public val kind: SuggestedOrderTransactionKind,
    public val parentTransaction: ParentTransaction?,
  )

  public data class AmountSet1(
    public val fragments: Fragments,
  ) {
    public data class Fragments(
      public val moneyBag: MoneyBag,
    )
  }

  public data class ParentTransaction(
    public val id: String,
  )

  /**
   * Holds only the OrderTransaction fragment, because the document selects nothing here beyond
   * that spread.
   */
  public data class UnsupportedTransaction(
    public val fragments: Fragments,
  ) {
    public data class Fragments(
      public val orderTransaction: OrderTransaction,
    )
  }

  public companion object {
    public const val OPERATION_ID: String =
        "26922e14c552f775b424d8326b0b6c5cd64edd51475f914c4ac3d60479f4d14a"

    public const val OPERATION_NAME: String = "OrderSuggestedRefund"

    /**
     * The dollar signs are escaped so Kotlin keeps $orderId as literal text instead of
     * interpolating it. The Money, MoneyBag and OrderTransaction fragment definitions are appended
     * because the query spreads them.
     */
    public val OPERATION_DOCUMENT: String =
        "query OrderSuggestedRefund(\$orderId: ID!) { order(id: \$orderId) { id suggestedRefund(suggestFullRefund: true) { amountSet { ...MoneyBag } refundLineItems { lineItem { id } quantity restockType location { id } removal } suggestedTransactions { amountSet { ...MoneyBag } gateway kind parentTransaction { id } } unsupportedTransactions { ...OrderTransaction } } } }  fragment Money on MoneyV2 { amount currencyCode }  fragment MoneyBag on MoneyBag { presentmentMoney { ...Money } shopMoney { ...Money } }  fragment OrderTransaction on OrderTransaction { id kind accountNumber gateway formattedGateway status amountSet { ...MoneyBag } amountOut { ...Money } paymentProvider { canRefund name } user { name } authorizationCode receiptJson paymentDetails { __typename ... on BasePaymentDetails { paymentMethodName } ... on CardPaymentDetails { cardBrand last4 } } parentTransaction { id } }"
  }
}
