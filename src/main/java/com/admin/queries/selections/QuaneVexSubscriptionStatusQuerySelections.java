/*
 * Gives the Apollo runtime a three-level field tree that selects only the subscription's non-null
 * status enum under retailPrivateData. The lists are static constants built child-first during
 * class initialization and exposed through INSTANCE.get__root(). The query has no arguments or
 * variables.
 */
package com.admin.queries.selections;

import com.admin.type.RetailPrivateData;
import com.admin.type.QuaneVexSubscription;
import com.admin.type.QuaneVexSubscriptionStatus;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Status-only variant of QuaneVexSubscriptionQuerySelections, following the same path without
 * billing details.
 */
public final class QuaneVexSubscriptionStatusQuerySelections {
  @NotNull
  public static final QuaneVexSubscriptionStatusQuerySelections INSTANCE = new QuaneVexSubscriptionStatusQuerySelections();

  /**
   * Only status is selected, so a response read with this tree carries no billing data.
   */
  @NotNull
  private static final List<CompiledSelection> __quaneVexSubscription = CollectionsKt.listOf(new CompiledField.Builder("status", new CompiledNotNullType(QuaneVexSubscriptionStatus.Companion.getType())).build());

  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("quaneVexSubscription", new CompiledNotNullType(QuaneVexSubscription.Companion.getType())).selections(__quaneVexSubscription).build());

  /**
   * The root is non-null, so a response with a null retailPrivateData does not fit this tree.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private QuaneVexSubscriptionStatusQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
