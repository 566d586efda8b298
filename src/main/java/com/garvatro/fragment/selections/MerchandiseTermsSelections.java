/*
 * Describes, as an Apollo CompiledSelection tree, which fields a merchandise-terms fragment reads.
 * The root selects __typename and then branches on the concrete type. PendingTerms adds only
 * pollDelay. FilledMerchandiseTerms adds three money-constraint fields, the merchandise lines and
 * the taxesIncluded flag. The money and line subtrees are not written out here; they are taken
 * from MoneyConstraintSelections and MerchandiseLineSelections, whose roots are read while this
 * class initializes.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.MerchandiseLine;
import com.garvatro.type.MoneyConstraint;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MerchandiseTermsSelections {
  @NotNull
  public static final MerchandiseTermsSelections INSTANCE = new MerchandiseTermsSelections();

  /**
   * Subfields of checkoutAmount are __typename plus the MoneyConstraint fragment, which applies
   * when the returned type name is AnyConstraint, MoneyIntervalConstraint or MoneyValueConstraint.
   */
  @NotNull
  private static final List<CompiledSelection> __checkoutAmount = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build() });

  /**
   * Same content as __checkoutAmount, held as its own list object.
   */
  @NotNull
  private static final List<CompiledSelection> __deferredAmount = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build() });

  /**
   * Each merchandiseLines element is read through the MerchandiseLine fragment, whose only
   * possible type is MerchandiseLine.
   */
  @NotNull
  private static final List<CompiledSelection> __merchandiseLines = CollectionsKt.listOf(new CompiledFragment.Builder("MerchandiseLine", CollectionsKt.listOf("MerchandiseLine")).selections(MerchandiseLineSelections.INSTANCE.get__root()).build());

  @NotNull
  private static final List<CompiledSelection> __totalAmount = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyConstraint", CollectionsKt.listOf(new String[] { "AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint" })).selections(MoneyConstraintSelections.INSTANCE.get__root()).build() });

  /**
   * pollDelay is a non-null Int and is the only field added for pending terms.
   */
  @NotNull
  private static final List<CompiledSelection> __onPendingTerms = CollectionsKt.listOf(new CompiledField.Builder("pollDelay", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());

  /**
   * Declared after the four subfield lists it references, because Java runs static initializers in
   * textual order; placed above them, it would pass null into selections(). merchandiseLines is
   * [MerchandiseLine!]!. checkoutAmount and deferredAmount may be null, but totalAmount may not.
   */
  @NotNull
  private static final List<CompiledSelection> __onFilledMerchandiseTerms = CollectionsKt.listOf(new CompiledField[] { new CompiledField.Builder("checkoutAmount", MoneyConstraint.Companion.getType()).selections(__checkoutAmount).build(), new CompiledField.Builder("deferredAmount", MoneyConstraint.Companion.getType()).selections(__deferredAmount).build(), new CompiledField.Builder("merchandiseLines", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(MerchandiseLine.Companion.getType())))).selections(__merchandiseLines).build(), new CompiledField.Builder("taxesIncluded", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("totalAmount", new CompiledNotNullType(MoneyConstraint.Companion.getType())).selections(__totalAmount).build() });

  /**
   * __typename is selected so a response can be matched to the PendingTerms or
   * FilledMerchandiseTerms branch; an object of any other type yields only its type name.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledSelection[] { new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("PendingTerms", CollectionsKt.listOf("PendingTerms")).selections(__onPendingTerms).build(), new CompiledFragment.Builder("FilledMerchandiseTerms", CollectionsKt.listOf("FilledMerchandiseTerms")).selections(__onFilledMerchandiseTerms).build() });

  private MerchandiseTermsSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
