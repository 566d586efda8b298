/*
 * Builds the Apollo compiled selection tree for a sale-attributions fragment: a list of
 * attributions, each naming a recipient and the merchandise lines it targets. The tree runs from
 * the root to attributions and then splits in two. A recipient yields an id when it is a
 * StaffMember. targetMerchandiseLines lists linesV2 only in its
 * FilledMerchandiseLineTargetCollection form. Each MerchandiseLine there carries merchandise that
 * is either a product variant (variantId) or source-provided (title plus a price with amount and
 * currency). The static block assigns the lists leaf first because each list is passed into its
 * parent's builder.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.CurrencyCode;
import com.garvatro.type.Decimal;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.MerchandiseLineTargetCollection;
import com.garvatro.type.MerchandiseLineType;
import com.garvatro.type.Money;
import com.garvatro.type.ProposalMerchandise;
import com.garvatro.type.SaleAttribution;
import com.garvatro.type.SaleAttributionRecipient;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state, since all selection data lives in static finals. The private
 * constructor leaves INSTANCE as the one object through which get__root is reached.
 */
public final class SaleAttributionsSelections {
  @NotNull
  public static final SaleAttributionsSelections INSTANCE = new SaleAttributionsSelections();

  @NotNull
  private static final List<CompiledSelection> __onStaffMember;

  @NotNull
  private static final List<CompiledSelection> __recipient;

  @NotNull
  private static final List<CompiledSelection> __onProductVariantMerchandise;

  @NotNull
  private static final List<CompiledSelection> __price;

  @NotNull
  private static final List<CompiledSelection> __onSourceProvidedMerchandise;

  @NotNull
  private static final List<CompiledSelection> __merchandise;

  @NotNull
  private static final List<CompiledSelection> __onMerchandiseLine;

  @NotNull
  private static final List<CompiledSelection> __linesV2;

  @NotNull
  private static final List<CompiledSelection> __onFilledMerchandiseLineTargetCollection;

  @NotNull
  private static final List<CompiledSelection> __targetMerchandiseLines;

  @NotNull
  private static final List<CompiledSelection> __attributions;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    __onStaffMember = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());
    // A recipient selects id only when its runtime type is StaffMember; a recipient of any other
    // type yields just __typename.
    __recipient = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("StaffMember", CollectionsKt.listOf("StaffMember")).selections(__onStaffMember).build()});
    __onProductVariantMerchandise = CollectionsKt.listOf(new CompiledField.Builder("variantId", new CompiledNotNullType(GraphQLID.Companion.getType())).build());
    // Money fields are listed inline here rather than through a shared fragment. amount uses the
    // Decimal scalar, and amount and currencyCode are both non-null.
    __price = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});
    __onSourceProvidedMerchandise = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("price", new CompiledNotNullType(Money.Companion.getType())).selections(__price).build()});
    // Each inline fragment lists exactly one possible type. An object whose __typename is
    // ProductVariantMerchandise gets variantId, and one whose __typename is
    // SourceProvidedMerchandise gets title and price.
    __merchandise = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("ProductVariantMerchandise", CollectionsKt.listOf("ProductVariantMerchandise")).selections(__onProductVariantMerchandise).build(), new CompiledFragment.Builder("SourceProvidedMerchandise", CollectionsKt.listOf("SourceProvidedMerchandise")).selections(__onSourceProvidedMerchandise).build()});
    // merchandise is declared as ProposalMerchandise, but its sub-selection branches on concrete
    // type names through __merchandise instead of reading plain fields.
    __onMerchandiseLine = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("merchandise", new CompiledNotNullType(ProposalMerchandise.Companion.getType())).selections(__merchandise).build()});
    __linesV2 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MerchandiseLine", CollectionsKt.listOf("MerchandiseLine")).selections(__onMerchandiseLine).build()});
    // The wrapping NotNull(List(NotNull(MerchandiseLineType))) means neither linesV2 nor any
    // element may be null, though the list may be empty. The field is read only when the
    // collection is a FilledMerchandiseLineTargetCollection.
    __onFilledMerchandiseLineTargetCollection = CollectionsKt.listOf(new CompiledField.Builder("linesV2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(MerchandiseLineType.Companion.getType())))).selections(__linesV2).build());
    __targetMerchandiseLines = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("FilledMerchandiseLineTargetCollection", CollectionsKt.listOf("FilledMerchandiseLineTargetCollection")).selections(__onFilledMerchandiseLineTargetCollection).build()});
    __attributions = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("recipient", new CompiledNotNullType(SaleAttributionRecipient.Companion.getType())).selections(__recipient).build(), new CompiledField.Builder("targetMerchandiseLines", new CompiledNotNullType(MerchandiseLineTargetCollection.Companion.getType())).selections(__targetMerchandiseLines).build()});
    // attributions is a non-null list of non-null SaleAttribution objects, each read with the
    // selections in __attributions. The static block must assign this list last, because Java
    // rejects reading a blank final static before it is assigned.
    __root = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("attributions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SaleAttribution.Companion.getType())))).selections(__attributions).build()});
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }

  private SaleAttributionsSelections() {
  }
}
