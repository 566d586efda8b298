/*
 * Describes, for the Apollo runtime, the field tree retailPrivateData → quaneVexSubscription →
 * billingContractInfo → costPerTransaction. It also selects the subscription status and the
 * free-tier transaction count. Each list is a static constant built bottom-up during class
 * initialization, so every child list is declared above the parent that embeds it. Every field
 * here is wrapped in CompiledNotNullType, so a response that matches this tree has no null
 * anywhere along the path. Callers read the tree only through INSTANCE.get__root().
 */
package com.admin.queries.selections;

import com.admin.type.CurrencyCode;
import com.admin.type.Decimal;
import com.admin.type.GraphQLInt;
import com.admin.type.MoneyV2;
import com.admin.type.RetailPrivateData;
import com.admin.type.QuaneVexBillingContractInfo;
import com.admin.type.QuaneVexSubscription;
import com.admin.type.QuaneVexSubscriptionStatus;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Full Tap to Pay subscription with its status and billing contract.
 * QuaneVexSubscriptionStatusQuerySelections reads only the status along the same path.
 */
public final class QuaneVexSubscriptionQuerySelections {
  @NotNull
  public static final QuaneVexSubscriptionQuerySelections INSTANCE = new QuaneVexSubscriptionQuerySelections();

  /**
   * A money value needs both parts, amount as a Decimal scalar and currencyCode as an enum, so
   * both are selected together and both are required.
   */
  @NotNull
  private static final List<CompiledSelection> __costPerTransaction = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
        new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()
  });

  /**
   * This list embeds __costPerTransaction, so that list must be initialized first.
   * freeTierMaximumTransactionCount is a non-null Int.
   */
  @NotNull
  private static final List<CompiledSelection> __billingContractInfo = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("costPerTransaction", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(__costPerTransaction).build(),
        new CompiledField.Builder("freeTierMaximumTransactionCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).build()
  });

  @NotNull
  private static final List<CompiledSelection> __quaneVexSubscription = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("status", new CompiledNotNullType(QuaneVexSubscriptionStatus.Companion.getType())).build(),
        new CompiledField.Builder("billingContractInfo", new CompiledNotNullType(QuaneVexBillingContractInfo.Companion.getType())).selections(__billingContractInfo).build()
  });

  /**
   * quaneVexSubscription is non-null under retailPrivateData, so a subscription object is always
   * present, whatever its status.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("quaneVexSubscription", new CompiledNotNullType(QuaneVexSubscription.Companion.getType())).selections(__quaneVexSubscription).build());

  /**
   * This is the entry point of the tree: one root field with no arguments, so this query takes no
   * variables.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private QuaneVexSubscriptionQuerySelections() {
  }

  /**
   * Returns the shared static list, not a fresh one.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
