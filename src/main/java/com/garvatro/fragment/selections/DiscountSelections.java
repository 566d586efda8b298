/*
 * Builds, once during class initialization, Apollo compiled selections for a polymorphic discount:
 * after __typename there is one type condition each for code, automatic and custom discounts. All
 * three branches read a non-null presentationLevel, title and value, and code discounts also read
 * code. Each value subtree selects __typename and reuses ValueSelections' root for
 * FixedAmountValue and PercentageValue, so this tree depends on that class and is reached through
 * the singleton's get__root.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.DiscountPresentationLevel;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Value;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; callers use INSTANCE.get__root().
 */
public final class DiscountSelections {
  @NotNull
  public static final DiscountSelections INSTANCE = new DiscountSelections();

  /**
   * __value, __value1 and __value2 have the same content but are separate lists, one per discount
   * branch, so editing one leaves the others unchanged.
   */
  @NotNull
  private static final List<CompiledSelection> __value;

  @NotNull
  private static final List<CompiledSelection> __onCodeDiscount;

  @NotNull
  private static final List<CompiledSelection> __value1;

  @NotNull
  private static final List<CompiledSelection> __onAutomaticDiscount;

  @NotNull
  private static final List<CompiledSelection> __value2;

  @NotNull
  private static final List<CompiledSelection> __onCustomDiscount;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // A value matches the fragment only when its __typename is FixedAmountValue or
    // PercentageValue; for any other concrete type only __typename is read.
    __value = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "Value",
          CollectionsKt.listOf("FixedAmountValue", "PercentageValue")
        ).selections(
          ValueSelections.INSTANCE.get__root()
        ).build()
      );

    // Code discounts are the only branch that also reads the code string.
    __onCodeDiscount = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "presentationLevel",
          new CompiledNotNullType(DiscountPresentationLevel.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "code",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "value",
          new CompiledNotNullType(Value.Companion.getType())
        ).selections(
          __value
        ).build()
      );

    __value1 = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "Value",
          CollectionsKt.listOf("FixedAmountValue", "PercentageValue")
        ).selections(
          ValueSelections.INSTANCE.get__root()
        ).build()
      );

    // Automatic discounts read three fields, with value going through __value1.
    __onAutomaticDiscount = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "presentationLevel",
          new CompiledNotNullType(DiscountPresentationLevel.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "value",
          new CompiledNotNullType(Value.Companion.getType())
        ).selections(
          __value1
        ).build()
      );

    __value2 = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "Value",
          CollectionsKt.listOf("FixedAmountValue", "PercentageValue")
        ).selections(
          ValueSelections.INSTANCE.get__root()
        ).build()
      );

    // Same shape as the automatic branch, with value going through __value2.
    __onCustomDiscount = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "presentationLevel",
          new CompiledNotNullType(DiscountPresentationLevel.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "value",
          new CompiledNotNullType(Value.Companion.getType())
        ).selections(
          __value2
        ).build()
      );

    // Assigned last, because reading an unassigned blank final fails to compile; a discount whose
    // __typename is none of the three types gets only its type name.
    __root = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "CodeDiscount",
          CollectionsKt.listOf("CodeDiscount")
        ).selections(
          __onCodeDiscount
        ).build(),
        new CompiledFragment.Builder(
          "AutomaticDiscount",
          CollectionsKt.listOf("AutomaticDiscount")
        ).selections(
          __onAutomaticDiscount
        ).build(),
        new CompiledFragment.Builder(
          "CustomDiscount",
          CollectionsKt.listOf("CustomDiscount")
        ).selections(
          __onCustomDiscount
        ).build()
      );
  }

  /**
   * Private so that INSTANCE stays the only instance.
   */
  private DiscountSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    // Returns the same list on every call, built once during class initialization.
    return __root;
  }
}
