/*
 * Describes the response shape of a query that reads the list of payment providers under
 * retailPrivateData. Each provider's fields come from the PaymentProviderFragmentSelections
 * fragment. The lists are built bottom-up in declaration order, so each one exists before the list
 * that nests it.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.PaymentProviderFragmentSelections;
import com.admin.type.GraphQLString;
import com.admin.type.RetailPaymentProvider;
import com.admin.type.RetailPrivateData;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PaymentProvidersQuerySelections {
  @NotNull
  public static final PaymentProvidersQuerySelections INSTANCE = new PaymentProvidersQuerySelections();

  /**
   * __typename is selected with the fragment so each provider can be matched to the
   * RetailPaymentProvider type condition before the fragment's fields apply.
   */
  @NotNull
  private static final List<CompiledSelection> __paymentProviders = CollectionsKt.listOf(new CompiledSelection[] {
      new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledFragment.Builder("RetailPaymentProvider", CollectionsKt.listOf("RetailPaymentProvider")).selections(PaymentProviderFragmentSelections.INSTANCE.get__root()).build()
  });

  /**
   * Typed [RetailPaymentProvider!]!, so neither the list nor an entry may be null. No arguments or
   * variables appear anywhere in this query.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("paymentProviders", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailPaymentProvider.Companion.getType())))).selections(__paymentProviders).build());

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private PaymentProvidersQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
