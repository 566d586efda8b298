/*
 * Builds the Apollo compiled selection tree for a tax-terms fragment, which is either PendingTerms
 * carrying only a pollDelay or FilledTaxTerms carrying three optional money totals and a strategy.
 * Only the AllocatedTaxProposalStrategy form is expanded. It lists tax lines, each with a line
 * amount, a TaxCode with code and rate, and allocations that spread the tax across target lines.
 * Those targets are either merchandise lines or delivery lines. Money shapes are delegated to the
 * root selections of MoneyConstraintSelections and MoneySelections, and the static block assigns
 * leaf lists before the parents that embed them.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLFloat;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Money;
import com.garvatro.type.MoneyConstraint;
import com.garvatro.type.ProposalMerchandise;
import com.garvatro.type.Tax;
import com.garvatro.type.TaxAllocation;
import com.garvatro.type.TaxAllocationSet;
import com.garvatro.type.TaxLine;
import com.garvatro.type.TaxProposalStrategy;
import com.garvatro.type.TaxTargetLine;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; INSTANCE, with a private constructor, is the single access point for
 * get__root.
 */
public final class TaxTermsSelections {
  @NotNull
  public static final TaxTermsSelections INSTANCE = new TaxTermsSelections();

  @NotNull
  private static final List<CompiledSelection> __onPendingTerms;

  @NotNull
  private static final List<CompiledSelection> __totalAmount;

  @NotNull
  private static final List<CompiledSelection> __totalAmountIncludedInTarget;

  @NotNull
  private static final List<CompiledSelection> __totalTaxAndDutyAmount;

  @NotNull
  private static final List<CompiledSelection> __value;

  @NotNull
  private static final List<CompiledSelection> __onMoneyValueConstraint;

  @NotNull
  private static final List<CompiledSelection> __lineAmount;

  @NotNull
  private static final List<CompiledSelection> __onTaxCode;

  @NotNull
  private static final List<CompiledSelection> __tax;

  @NotNull
  private static final List<CompiledSelection> __value1;

  @NotNull
  private static final List<CompiledSelection> __onMoneyValueConstraint1;

  @NotNull
  private static final List<CompiledSelection> __amount;

  @NotNull
  private static final List<CompiledSelection> __onContextualizedProductVariantMerchandise;

  @NotNull
  private static final List<CompiledSelection> __merchandise;

  @NotNull
  private static final List<CompiledSelection> __onMerchandiseLine;

  @NotNull
  private static final List<CompiledSelection> __value2;

  @NotNull
  private static final List<CompiledSelection> __onMoneyValueConstraint2;

  @NotNull
  private static final List<CompiledSelection> __totalAmount1;

  @NotNull
  private static final List<CompiledSelection> __onDeliveryLine;

  @NotNull
  private static final List<CompiledSelection> __target;

  @NotNull
  private static final List<CompiledSelection> __allocations1;

  @NotNull
  private static final List<CompiledSelection> __onTaxAllocatedAllocationSet;

  @NotNull
  private static final List<CompiledSelection> __allocations;

  @NotNull
  private static final List<CompiledSelection> __lines;

  @NotNull
  private static final List<CompiledSelection> __onAllocatedTaxProposalStrategy;

  @NotNull
  private static final List<CompiledSelection> __strategy;

  @NotNull
  private static final List<CompiledSelection> __onFilledTaxTerms;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // A pending result selects only pollDelay, a non-null Int. With __typename from the root, that
    // is all a PendingTerms object yields.
    __onPendingTerms = CollectionsKt.listOf(new CompiledField.Builder("pollDelay", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());
    // The MoneyConstraint fragment matches three concrete types: AnyConstraint,
    // MoneyIntervalConstraint and MoneyValueConstraint. For any of them it reads whatever
    // MoneyConstraintSelections defines as its root, and an object of another type gets only
    // __typename.
    __totalAmount = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[]{"AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint"})).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()});
    // This list has the same shape as __totalAmount but is a separate list, one per field path, so
    // editing one total's selection leaves the other totals unchanged.
    __totalAmountIncludedInTarget = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[]{"AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint"})).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()});
    __totalTaxAndDutyAmount = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[]{"AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint"})).selections(MoneyConstraintSelections.INSTANCE.get__root()).build()});
    // __value, __value1 and __value2 are identical spreads on Money that reuse the root of
    // MoneySelections. Each is built for one path: under lineAmount, under an allocation's amount,
    // and under a delivery line's totalAmount.
    __value = CollectionsKt.listOf(new CompiledFragment.Builder("Money", CollectionsKt.listOf("Money")).selections(MoneySelections.INSTANCE.get__root()).build());
    __onMoneyValueConstraint = CollectionsKt.listOf(new CompiledField.Builder("value", new CompiledNotNullType(Money.Companion.getType())).selections(__value).build());
    // Unlike the filled-terms totals, lineAmount expands only when the constraint is a
    // MoneyValueConstraint. An interval or any other constraint yields just __typename here.
    __lineAmount = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyValueConstraint", CollectionsKt.listOf("MoneyValueConstraint")).selections(__onMoneyValueConstraint).build()});
    // code is a non-null String while rate is a nullable Float, so a tax code may arrive without a
    // rate.
    __onTaxCode = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("code", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("rate", GraphQLFloat.Companion.getType()).build()});
    // Tax branches only to the TaxCode fragment; a Tax of any other type yields __typename alone.
    __tax = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("TaxCode", CollectionsKt.listOf("TaxCode")).selections(__onTaxCode).build()});
    __value1 = CollectionsKt.listOf(new CompiledFragment.Builder("Money", CollectionsKt.listOf("Money")).selections(MoneySelections.INSTANCE.get__root()).build());
    __onMoneyValueConstraint1 = CollectionsKt.listOf(new CompiledField.Builder("value", new CompiledNotNullType(Money.Companion.getType())).selections(__value1).build());
    __amount = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyValueConstraint", CollectionsKt.listOf("MoneyValueConstraint")).selections(__onMoneyValueConstraint1).build()});
    __onContextualizedProductVariantMerchandise = CollectionsKt.listOf(new CompiledField.Builder("variantId", new CompiledNotNullType(GraphQLID.Companion.getType())).build());
    // Merchandise under a tax target reads variantId only when its type is
    // ContextualizedProductVariantMerchandise.
    __merchandise = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("ContextualizedProductVariantMerchandise", CollectionsKt.listOf("ContextualizedProductVariantMerchandise")).selections(__onContextualizedProductVariantMerchandise).build()});
    // A merchandise target line is identified by the stableId String, read alongside its
    // merchandise.
    __onMerchandiseLine = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("stableId", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("merchandise", new CompiledNotNullType(ProposalMerchandise.Companion.getType())).selections(__merchandise).build()});
    __value2 = CollectionsKt.listOf(new CompiledFragment.Builder("Money", CollectionsKt.listOf("Money")).selections(MoneySelections.INSTANCE.get__root()).build());
    __onMoneyValueConstraint2 = CollectionsKt.listOf(new CompiledField.Builder("value", new CompiledNotNullType(Money.Companion.getType())).selections(__value2).build());
    __totalAmount1 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyValueConstraint", CollectionsKt.listOf("MoneyValueConstraint")).selections(__onMoneyValueConstraint2).build()});
    // A delivery target is identified by id and carries its own non-null totalAmount. That total
    // is expanded only in the MoneyValueConstraint case, through __totalAmount1.
    __onDeliveryLine = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("totalAmount", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__totalAmount1).build()});
    // target is declared as TaxTargetLine and resolves through __typename. Each fragment lists one
    // possible type, so a MerchandiseLine gets stableId and merchandise, and a DeliveryLine gets
    // id and totalAmount.
    __target = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MerchandiseLine", CollectionsKt.listOf("MerchandiseLine")).selections(__onMerchandiseLine).build(), new CompiledFragment.Builder("DeliveryLine", CollectionsKt.listOf("DeliveryLine")).selections(__onDeliveryLine).build()});
    // Each allocation pairs a non-null money amount with the non-null target line it is assigned
    // to.
    __allocations1 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("amount", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__amount).build(), new CompiledField.Builder("target", new CompiledNotNullType(TaxTargetLine.Companion.getType())).selections(__target).build()});
    // allocations is a non-null list of non-null TaxAllocation objects. It is read only when the
    // allocation set is a TaxAllocatedAllocationSet.
    __onTaxAllocatedAllocationSet = CollectionsKt.listOf(new CompiledField.Builder("allocations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TaxAllocation.Companion.getType())))).selections(__allocations1).build());
    __allocations = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("TaxAllocatedAllocationSet", CollectionsKt.listOf("TaxAllocatedAllocationSet")).selections(__onTaxAllocatedAllocationSet).build()});
    // Each tax line holds three non-null sub-objects, lineAmount, tax and allocations, and each
    // one branches on its own __typename.
    __lines = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("lineAmount", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__lineAmount).build(), new CompiledField.Builder("tax", new CompiledNotNullType(Tax.Companion.getType())).selections(__tax).build(), new CompiledField.Builder("allocations", new CompiledNotNullType(TaxAllocationSet.Companion.getType())).selections(__allocations).build()});
    // lines is declared non-null at both the list and element level, though an empty list still
    // satisfies that.
    __onAllocatedTaxProposalStrategy = CollectionsKt.listOf(new CompiledField.Builder("lines", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TaxLine.Companion.getType())))).selections(__lines).build());
    __strategy = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("AllocatedTaxProposalStrategy", CollectionsKt.listOf("AllocatedTaxProposalStrategy")).selections(__onAllocatedTaxProposalStrategy).build()});
    // The three totals are passed as bare MoneyConstraint types, so each may be null on filled
    // terms, while strategy is wrapped as non-null. This list must be assigned after the four
    // lists it embeds.
    __onFilledTaxTerms = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("totalAmount", MoneyConstraint.Companion.getType()).selections(__totalAmount).build(), new CompiledField.Builder("totalAmountIncludedInTarget", MoneyConstraint.Companion.getType()).selections(__totalAmountIncludedInTarget).build(), new CompiledField.Builder("totalTaxAndDutyAmount", MoneyConstraint.Companion.getType()).selections(__totalTaxAndDutyAmount).build(), new CompiledField.Builder("strategy", new CompiledNotNullType(TaxProposalStrategy.Companion.getType())).selections(__strategy).build()});
    // The root selects __typename and two single-type inline fragments. A PendingTerms object gets
    // pollDelay, a FilledTaxTerms object gets the totals and strategy, and any other type gets
    // only __typename.
    __root = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("PendingTerms", CollectionsKt.listOf("PendingTerms")).selections(__onPendingTerms).build(), new CompiledFragment.Builder("FilledTaxTerms", CollectionsKt.listOf("FilledTaxTerms")).selections(__onFilledTaxTerms).build()});
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }

  private TaxTermsSelections() {
  }
}
