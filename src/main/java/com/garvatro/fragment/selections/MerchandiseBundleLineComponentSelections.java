/*
 * Describes, as a static tree of Apollo compiled GraphQL selections, what is read for one
 * component line of a merchandise bundle: its stableId, its line allocations, the merchandise, the
 * quantity and the total amount. Several of these fields are abstract types, so each such list
 * selects __typename and adds an inline fragment that applies only when the concrete type matches.
 * The line-allocation part is not repeated here but borrowed from
 * LineAllocationInformationSelections, so edits there change this tree too. Lists are declared
 * before the parents that nest them, because static fields initialise in text order.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.Decimal;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Image;
import com.garvatro.type.IntConstraint;
import com.garvatro.type.LineAllocation;
import com.garvatro.type.Money;
import com.garvatro.type.MoneyConstraint;
import com.garvatro.type.ProposalMerchandise;
import com.garvatro.type.ProposalMerchandiseQuantity;
import com.garvatro.type.URL_;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MerchandiseBundleLineComponentSelections {
  public static final MerchandiseBundleLineComponentSelections INSTANCE = new MerchandiseBundleLineComponentSelections();

  /**
   * Calling get__root here forces LineAllocationInformationSelections to initialise first and
   * embeds its root list under a fragment on LineAllocation.
   */
  private static final List<CompiledSelection> __lineAllocations = CollectionsKt.listOf(new CompiledFragment.Builder("LineAllocation", CollectionsKt.listOf("LineAllocation")).selections(LineAllocationInformationSelections.INSTANCE.get__root()).build());

  /**
   * url is non-null, but the image field that holds this list is nullable, so a url is read only
   * when an image is present.
   */
  private static final List<CompiledSelection> __image = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "url",
                  new CompiledNotNullType(URL_.Companion.getType())
          ).build()
  );

  /**
   * Fields read only when the merchandise is a contextualized product variant; subtitle and image
   * may be null, while title, taxable and variantId may not.
   */
  private static final List<CompiledSelection> __onContextualizedProductVariantMerchandise = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "title",
                  new CompiledNotNullType(GraphQLString.Companion.getType())
          ).build(),
          new CompiledField.Builder(
                  "subtitle",
                  GraphQLString.Companion.getType()
          ).build(),
          new CompiledField.Builder(
                  "taxable",
                  new CompiledNotNullType(GraphQLBoolean.Companion.getType())
          ).build(),
          new CompiledField.Builder(
                  "variantId",
                  new CompiledNotNullType(GraphQLID.Companion.getType())
          ).build(),
          new CompiledField.Builder(
                  "image",
                  Image.Companion.getType()
          ).selections(__image).build()
  );

  /**
   * Any merchandise type other than ContextualizedProductVariantMerchandise produces only its
   * __typename.
   */
  private static final List<CompiledSelection> __merchandise = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "__typename",
                  new CompiledNotNullType(GraphQLString.Companion.getType())
          ).build(),
          new CompiledFragment.Builder(
                  "ContextualizedProductVariantMerchandise",
                  CollectionsKt.listOf("ContextualizedProductVariantMerchandise")
          ).selections(__onContextualizedProductVariantMerchandise
          ).build()
  );

  /**
   * An integer constraint carries a value only in its IntValueConstraint form, where the value is
   * non-null.
   */
  private static final List<CompiledSelection> __onIntValueConstraint = CollectionsKt.listOf(
          new CompiledField.Builder("value", new CompiledNotNullType(GraphQLInt.Companion.getType())).build()
  );

  /**
   * items is an IntConstraint, so __typename decides whether the value fragment applies.
   */
  private static final List<CompiledSelection> __items = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "__typename",
                  new CompiledNotNullType(GraphQLString.Companion.getType())
          ).build(),
          new CompiledFragment.Builder(
                  "IntValueConstraint",
                  CollectionsKt.listOf("IntValueConstraint")
          ).selections(__onIntValueConstraint).build()
  );

  /**
   * Applies when quantity is expressed by item count; the items constraint itself is non-null.
   */
  private static final List<CompiledSelection> __onProposalMerchandiseQuantityByItem = CollectionsKt.listOf(
          new CompiledField.Builder("items", new CompiledNotNullType(IntConstraint.Companion.getType())).selections(__items).build()
  );

  /**
   * For any quantity type other than ProposalMerchandiseQuantityByItem, only __typename is read.
   */
  private static final List<CompiledSelection> __quantity = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "__typename",
                  new CompiledNotNullType(GraphQLString.Companion.getType())
          ).build(),
          new CompiledFragment.Builder(
                  "ProposalMerchandiseQuantityByItem",
                  CollectionsKt.listOf("ProposalMerchandiseQuantityByItem")
          ).selections(__onProposalMerchandiseQuantityByItem).build()
  );

  /**
   * Unlike the discount money in the line-allocation tree, amount is not aliased here, so it keeps
   * the response key amount.
   */
  private static final List<CompiledSelection> __moneyValue = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "amount",
                  new CompiledNotNullType(Decimal.Companion.getType())
          ).build(),
          new CompiledField.Builder(
                  "currencyCode",
                  new CompiledNotNullType(CurrencyCode.Companion.getType())
          ).build()
  );

  /**
   * The money value is non-null whenever the constraint is a MoneyValueConstraint.
   */
  private static final List<CompiledSelection> __onMoneyValueConstraint = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "value",
                  new CompiledNotNullType(Money.Companion.getType())
          ).selections(__moneyValue).build()
  );

  /**
   * totalAmount follows the same pattern as quantity: __typename first, then the value fragment
   * for the one matching constraint type.
   */
  private static final List<CompiledSelection> __totalAmount = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "__typename",
                  new CompiledNotNullType(GraphQLString.Companion.getType())
          ).build(),
          new CompiledFragment.Builder(
                  "MoneyValueConstraint",
                  CollectionsKt.listOf("MoneyValueConstraint")
          ).selections(__onMoneyValueConstraint).build()
  );


  /**
   * The top-level fields in request order; every one is non-null, and lineAllocations requires
   * non-null elements while still allowing an empty list.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
          new CompiledField.Builder(
                  "stableId",
                  new CompiledNotNullType(GraphQLString.Companion.getType())
          ).build(),
          new CompiledField.Builder(
                  "lineAllocations",
                  new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LineAllocation.Companion.getType())))
          ).selections(__lineAllocations).build(),
          new CompiledField.Builder(
                  "merchandise",
                  new CompiledNotNullType(ProposalMerchandise.Companion.getType())
          ).selections(__merchandise).build(),
          new CompiledField.Builder(
                  "quantity",
                  new CompiledNotNullType(ProposalMerchandiseQuantity.Companion.getType())
          ).selections(__quantity).build(),
          new CompiledField.Builder(
                  "totalAmount",
                  new CompiledNotNullType(MoneyConstraint.Companion.getType())
          ).selections(__totalAmount).build()
  );

  /**
   * Private so INSTANCE stays the only object; it holds no state.
   */
  private MerchandiseBundleLineComponentSelections() {
  }

  /**
   * Returns the shared root list built at class load, the same object on every call.
   */
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
