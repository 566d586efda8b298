/*
 * Describes the compiled selections of a query that requests a suggested full refund for one
 * order. Root field order reads its id argument from the variable "orderId", and beneath it
 * suggestedRefund is called with suggestFullRefund fixed to true. The refund selects a total
 * amount, the refund line items with restock details, the suggested transactions and the
 * unsupported transactions, each through its own private list. Lists are declared leaves first, so
 * every list a builder reads is already initialized when its static initializer runs.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.MoneyBagSelections;
import com.beldebex.fragment.selections.OrderTransactionSelections;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLInt;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.LineItem;
import com.beldebex.type.Location;
import com.beldebex.type.MoneyBag;
import com.beldebex.type.Order;
import com.beldebex.type.OrderTransaction;
import com.beldebex.type.RefundLineItem;
import com.beldebex.type.RefundLineItemRestockType;
import com.beldebex.type.SuggestedOrderTransaction;
import com.beldebex.type.SuggestedOrderTransactionKind;
import com.beldebex.type.SuggestedRefund;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
Generate a suggested full refund for an order.
 **/
public final class OrderSuggestedRefundQuerySelections {
  @NotNull
  public static final OrderSuggestedRefundQuerySelections INSTANCE = new OrderSuggestedRefundQuerySelections();

  /**
   * The refund total's money amounts are expanded through the MoneyBag fragment.
   */
  @NotNull
  private static final List<CompiledSelection> __amountSet = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "MoneyBag",
      CollectionsKt.listOf("MoneyBag")
    )
    .selections(MoneyBagSelections.INSTANCE.get__root())
    .build()
  );

  /**
   * Only the id of each refunded line item is selected.
   */
  @NotNull
  private static final List<CompiledSelection> __lineItem = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "id",
      new CompiledNotNullType(GraphQLID.Companion.getType())
    )
    .build()
  );

  /**
   * Only the location's id is selected, and the location field that holds it is nullable.
   */
  @NotNull
  private static final List<CompiledSelection> __location = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "id",
      new CompiledNotNullType(GraphQLID.Companion.getType())
    )
    .build()
  );

  /**
   * Each refund line item selects five fields, all non-null except location.
   */
  @NotNull
  private static final List<CompiledSelection> __refundLineItems = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "lineItem",
      new CompiledNotNullType(LineItem.Companion.getType())
    )
    .selections(__lineItem)
    .build(),
  	new CompiledField.Builder(
      "quantity",
      new CompiledNotNullType(GraphQLInt.Companion.getType())
    )
    .build(),
  	new CompiledField.Builder(
      "restockType",
      new CompiledNotNullType(RefundLineItemRestockType.Companion.getType())
    )
    .build(),
  	new CompiledField.Builder(
      "location",
      Location.Companion.getType()
    )
    .selections(__location)
    .build(),
  	new CompiledField.Builder(
      "removal",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    )
    .build()
  );

  /**
   * This holds the same MoneyBag fragment as __amountSet but is a separate list, used for each
   * suggested transaction's amount; the suffix 1 keeps the two Java field names distinct.
   */
  @NotNull
  private static final List<CompiledSelection> __amountSet1 = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "MoneyBag",
      CollectionsKt.listOf("MoneyBag")
    )
    .selections(MoneyBagSelections.INSTANCE.get__root())
    .build()
  );

  /**
   * parentTransaction is nullable and, when present, is narrowed to its non-null id.
   */
  @NotNull
  private static final List<CompiledSelection> __parentTransaction = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "id",
      new CompiledNotNullType(GraphQLID.Companion.getType())
    )
    .build()
  );

  /**
   * gateway is a nullable String, while amountSet and kind are non-null.
   */
  @NotNull
  private static final List<CompiledSelection> __suggestedTransactions = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "amountSet",
      new CompiledNotNullType(MoneyBag.Companion.getType())
    )
    .selections(__amountSet1)
    .build(),
  	new CompiledField.Builder(
      "gateway",
      GraphQLString.Companion.getType()
    )
    .build(),
  	new CompiledField.Builder(
      "kind",
      new CompiledNotNullType(SuggestedOrderTransactionKind.Companion.getType())
    )
    .build(),
  	new CompiledField.Builder(
      "parentTransaction",
      OrderTransaction.Companion.getType()
    )
    .selections(__parentTransaction)
    .build()
  );

  /**
   * Unsupported transactions are expanded through the full OrderTransaction fragment, unlike
   * parentTransaction, which selects only id.
   */
  @NotNull
  private static final List<CompiledSelection> __unsupportedTransactions = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "OrderTransaction",
      CollectionsKt.listOf("OrderTransaction")
    )
    .selections(OrderTransactionSelections.INSTANCE.get__root())
    .build()
  );

  /**
   * All three lists here are non-null lists of non-null elements, so a refund with nothing to list
   * can only return an empty list, never null.
   */
  @NotNull
  private static final List<CompiledSelection> __suggestedRefund = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "amountSet",
      new CompiledNotNullType(MoneyBag.Companion.getType())
    )
    .selections(__amountSet)
    .build(),
  	new CompiledField.Builder(
      "refundLineItems",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RefundLineItem.Companion.getType())))
    )
    .selections(__refundLineItems)
    .build(),
  	new CompiledField.Builder(
      "suggestedTransactions",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SuggestedOrderTransaction.Companion.getType())))
    )
    .selections(__suggestedTransactions)
    .build(),
  	new CompiledField.Builder(
      "unsupportedTransactions",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(OrderTransaction.Companion.getType())))
    )
    .selections(__unsupportedTransactions)
    .build()
  );

  /**
   * suggestFullRefund is the literal Boolean.TRUE rather than a variable, so callers cannot turn
   * the full refund off; changing that means editing this argument.
   */
  @NotNull
  private static final List<CompiledSelection> __order = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "id",
      new CompiledNotNullType(GraphQLID.Companion.getType())
    )
    .build(),
  	new CompiledField.Builder(
      "suggestedRefund",
      SuggestedRefund.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "suggestFullRefund",
      Boolean.TRUE
    ).build()))
    .selections(__suggestedRefund)
    .build()
  );

  /**
   * The argument is named id but bound to the variable orderId, so a caller supplies orderId and
   * the server receives that value as id.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "order",
      Order.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "id",
      new CompiledVariable("orderId")
    ).build()))
    .selections(__order)
    .build()
  );

  private OrderSuggestedRefundQuerySelections() {
  }

  /**
   * Returns the same static list instance on every call.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
