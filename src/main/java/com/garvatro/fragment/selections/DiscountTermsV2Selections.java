/*
 * Describes the fields read from a discount-terms value whose concrete type varies, keyed on
 * __typename. The static block builds the inner lists before __root, which selects __typename plus
 * one inline fragment for PendingTerms and one for FilledDiscountTerms. The discount on each line
 * reuses the root list of DiscountSelections.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.Discount;
import com.garvatro.type.DiscountLine;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DiscountTermsV2Selections {
  @NotNull
  public static final DiscountTermsV2Selections INSTANCE = new DiscountTermsV2Selections();

  @NotNull
  private static final List<CompiledSelection> __onPendingTerms;

  @NotNull
  private static final List<CompiledSelection> __discount;

  @NotNull
  private static final List<CompiledSelection> __lines;

  @NotNull
  private static final List<CompiledSelection> __onFilledDiscountTerms;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // A pending result carries only a required poll delay.
    __onPendingTerms = CollectionsKt.listOf(new CompiledField.Builder("pollDelay", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());
    __discount = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("Discount", CollectionsKt.listOf("AutomaticDiscount","CodeDiscount","CustomDiscount","DiscountCodeTrigger")).selections(DiscountSelections.INSTANCE.get__root()).build());
    __lines = CollectionsKt.listOf(new CompiledField.Builder("discount", new CompiledNotNullType(Discount.Companion.getType())).selections(__discount).build());
    // For FilledDiscountTerms, both the flag and the required list of required lines are selected;
    // each line here carries only its discount, unlike the DiscountTerms lines, which also select
    // allocations.
    __onFilledDiscountTerms = CollectionsKt.listOf(new CompiledField.Builder("acceptUnexpectedDiscounts", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
        new CompiledField.Builder("lines", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DiscountLine.Companion.getType())))).selections(__lines).build());
    // Example: __typename PendingTerms yields pollDelay; FilledDiscountTerms yields
    // acceptUnexpectedDiscounts and lines; UnavailableTerms, listed as a possible type by
    // DraftCheckoutProposalSelections, matches neither fragment and yields only __typename.
    __root = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("PendingTerms", CollectionsKt.listOf("PendingTerms")).selections(__onPendingTerms).build(),
        new CompiledFragment.Builder("FilledDiscountTerms", CollectionsKt.listOf("FilledDiscountTerms")).selections(__onFilledDiscountTerms).build());
  }

  private DiscountTermsV2Selections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
