/*
 * Builds the selection tree for a query that fetches a stagedExchangeV2 by the id variable. From
 * it the query reads its id, a nullable latestNonFailingReceiptId and the ids of its
 * checkoutTransactions. The transactions list is built before the exchange list that nests it, and
 * that in turn before the root, which get__root() returns.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.OrderTransaction;
import com.beldebex.type.StagedExchangeV2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class C1ExchangeTransactionsQuerySelections {
  @NotNull
  public static final C1ExchangeTransactionsQuerySelections INSTANCE = new C1ExchangeTransactionsQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __checkoutTransactions;

  @NotNull
  private static final List<CompiledSelection> __stagedExchangeV2;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> checkoutTransactions;
    List<CompiledSelection> stagedExchangeV2;
    List<CompiledSelection> root;
    // Each checkout transaction is reduced to its non-null id.
    checkoutTransactions = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());
    __checkoutTransactions = checkoutTransactions;
    // checkoutTransactions is a non-null list of non-null OrderTransaction, so neither the list
    // nor any element may be null; latestNonFailingReceiptId has no non-null wrapper and may come
    // back null.
    stagedExchangeV2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("latestNonFailingReceiptId", GraphQLID.Companion.getType()).build(), new CompiledField.Builder("checkoutTransactions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(OrderTransaction.Companion.getType())))).selections(checkoutTransactions).build()});
    __stagedExchangeV2 = stagedExchangeV2;
    // The root field's type has no non-null wrapper, so a null stagedExchangeV2 fits this shape;
    // its id argument takes the id variable.
    root = CollectionsKt.listOf(new CompiledField.Builder("stagedExchangeV2", StagedExchangeV2.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(stagedExchangeV2).build());
    __root = root;
  }

  private C1ExchangeTransactionsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
