/*
 * Builds, once during class initialization, a tree of Apollo compiled selections that lists the
 * fields read for a polymorphic delivery-terms value. Pending terms give a poll delay, unavailable
 * terms a boolean, and filled terms a total amount plus delivery lines with their strategies,
 * address and target merchandise. The nested lists are built from the leaves upward, each assigned
 * before the field or type condition that embeds it, and the finished tree is reached through the
 * singleton's get__root. The money-constraint and street-address subtrees are not built here; they
 * reuse the root lists of MoneyConstraintSelections and StreetAddressSelections, so edits to those
 * classes also change this tree.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.DeliveryAddress;
import com.garvatro.type.DeliveryLine;
import com.garvatro.type.DeliveryMethodType;
import com.garvatro.type.DeliveryPromisePresentmentTitle;
import com.garvatro.type.DeliveryStrategy;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.IntConstraint;
import com.garvatro.type.MerchandiseLineTargetCollection;
import com.garvatro.type.MerchandiseLineType;
import com.garvatro.type.MoneyConstraint;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state: every list is static, and the private constructor together with
 * INSTANCE means callers go through INSTANCE.get__root().
 */
public final class DeliveryTermsSelections {
  @NotNull
  public static final DeliveryTermsSelections INSTANCE = new DeliveryTermsSelections();

  /**
   * Each private list below is the selection set under one type condition (names starting with
   * __on) or under one object-valued field, and each is assigned exactly once in the static block.
   */
  @NotNull
  private static final List<CompiledSelection> __onPendingTerms;

  @NotNull
  private static final List<CompiledSelection> __onUnavailableTerms;

  @NotNull
  private static final List<CompiledSelection> __totalAmount;

  @NotNull
  private static final List<CompiledSelection> __amount;

  @NotNull
  private static final List<CompiledSelection> __onIntIntervalConstraint;

  @NotNull
  private static final List<CompiledSelection> __estimatedTimeInTransit;

  @NotNull
  private static final List<CompiledSelection> __deliveryPromisePresentmentTitle;

  @NotNull
  private static final List<CompiledSelection> __onCompleteDeliveryStrategy;

  @NotNull
  private static final List<CompiledSelection> __availableDeliveryStrategies;

  @NotNull
  private static final List<CompiledSelection> __destinationAddress;

  @NotNull
  private static final List<CompiledSelection> __onMerchandiseLine;

  @NotNull
  private static final List<CompiledSelection> __linesV2;

  @NotNull
  private static final List<CompiledSelection> __onFilledMerchandiseLineTargetCollection;

  @NotNull
  private static final List<CompiledSelection> __targetMerchandise;

  @NotNull
  private static final List<CompiledSelection> __price;

  @NotNull
  private static final List<CompiledSelection> __onCustomDeliveryStrategy;

  /**
   * Lists ending in 1 serve the selected-strategy branch and are separate instances from the
   * same-named lists used for available strategies, even where their contents match, so editing
   * one leaves the other unchanged.
   */
  @NotNull
  private static final List<CompiledSelection> __amount1;

  @NotNull
  private static final List<CompiledSelection> __onIntIntervalConstraint1;

  @NotNull
  private static final List<CompiledSelection> __estimatedTimeInTransit1;

  @NotNull
  private static final List<CompiledSelection> __onCompleteDeliveryStrategy1;

  @NotNull
  private static final List<CompiledSelection> __selectedDeliveryStrategy;

  @NotNull
  private static final List<CompiledSelection> __deliveryLines;

  @NotNull
  private static final List<CompiledSelection> __onFilledDeliveryTerms;

  /**
   * The list handed out to callers; it is composed last because it embeds the three top-level
   * type-condition lists.
   */
  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Assignment order matters: reading a blank final static before it is assigned fails to
    // compile, so every list here comes after all the lists it embeds, ending with __root.
    __onPendingTerms = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "pollDelay",
          new CompiledNotNullType(GraphQLInt.Companion.getType())
        ).build()
      );

    // Unavailable terms read only this non-null boolean and nothing else.
    __onUnavailableTerms = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "_singleInstance",
          new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build()
      );

    // __typename is selected in every polymorphic subtree so that the concrete type named in the
    // response can be matched against a fragment's possible types; a total amount typed
    // AnyConstraint, MoneyIntervalConstraint or MoneyValueConstraint takes the fields of
    // MoneyConstraintSelections' root.
    __totalAmount = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "MoneyConstraint",
          CollectionsKt.listOf("AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint")
        ).selections(
          MoneyConstraintSelections.INSTANCE.get__root()
        ).build()
      );

    // Same content as __totalAmount, __price and __amount1, but this is the separate list placed
    // under the available complete strategy's amount field.
    __amount = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "MoneyConstraint",
          CollectionsKt.listOf("AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint")
        ).selections(
          MoneyConstraintSelections.INSTANCE.get__root()
        ).build()
      );

    // Both bounds are nullable ints, unlike most leaves in this tree, so either bound may come
    // back null in the response.
    __onIntIntervalConstraint = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "lowerBound",
          GraphQLInt.Companion.getType()
        ).build(),
        new CompiledField.Builder(
          "upperBound",
          GraphQLInt.Companion.getType()
        ).build()
      );

    // IntIntervalConstraint is the only type condition here; if estimatedTimeInTransit resolves to
    // any other concrete IntConstraint type, only its __typename is read.
    __estimatedTimeInTransit = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "IntIntervalConstraint",
          CollectionsKt.listOf("IntIntervalConstraint")
        ).selections(
          __onIntIntervalConstraint
        ).build()
      );

    // The enclosing deliveryPromisePresentmentTitle field is nullable, so the whole object may be
    // absent, but when it is present both long and short are non-null strings.
    __deliveryPromisePresentmentTitle = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "long",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "short",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
      );

    // Available complete strategies read eight fields, two more than the selected-strategy version
    // (__onCompleteDeliveryStrategy1): phoneRequired and deliveryPromisePresentmentTitle. Amount
    // and estimatedTimeInTransit are non-null and nest the lists built just above.
    __onCompleteDeliveryStrategy = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "amount",
          new CompiledNotNullType(MoneyConstraint.Companion.getType())
        ).selections(
          __amount
        ).build(),
        new CompiledField.Builder(
          "estimatedTimeInTransit",
          new CompiledNotNullType(IntConstraint.Companion.getType())
        ).selections(
          __estimatedTimeInTransit
        ).build(),
        new CompiledField.Builder(
          "phoneRequired",
          new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "handle",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "custom",
          new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "methodType",
          new CompiledNotNullType(DeliveryMethodType.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "deliveryPromisePresentmentTitle",
          DeliveryPromisePresentmentTitle.Companion.getType()
        ).selections(
          __deliveryPromisePresentmentTitle
        ).build()
      );

    // Only CompleteDeliveryStrategy has a type condition, so any available strategy of another
    // concrete type contributes only its __typename.
    __availableDeliveryStrategies = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "CompleteDeliveryStrategy",
          CollectionsKt.listOf("CompleteDeliveryStrategy")
        ).selections(
          __onCompleteDeliveryStrategy
        ).build()
      );

    // Address fields come from StreetAddressSelections and apply only when __typename is
    // StreetAddress; other address types yield just the type name.
    __destinationAddress = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "StreetAddress",
          CollectionsKt.listOf("StreetAddress")
        ).selections(
          StreetAddressSelections.INSTANCE.get__root()
        ).build()
      );

    // A merchandise line is identified here only by its non-null stableId.
    __onMerchandiseLine = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "stableId",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
      );

    // Selection for each linesV2 element; elements that are not MerchandiseLine give only
    // __typename.
    __linesV2 = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "MerchandiseLine",
          CollectionsKt.listOf("MerchandiseLine")
        ).selections(
          __onMerchandiseLine
        ).build()
      );

    // linesV2 is typed as a non-null list of non-null elements, so neither the list nor any entry
    // may be null, though the list may be empty.
    __onFilledMerchandiseLineTargetCollection = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "linesV2",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(MerchandiseLineType.Companion.getType())))
        ).selections(
          __linesV2
        ).build()
      );

    // Only a FilledMerchandiseLineTargetCollection exposes linesV2; other collection types read
    // just __typename.
    __targetMerchandise = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "FilledMerchandiseLineTargetCollection",
          CollectionsKt.listOf("FilledMerchandiseLineTargetCollection")
        ).selections(
          __onFilledMerchandiseLineTargetCollection
        ).build()
      );

    // Money-constraint subtree for a custom strategy's price, with the same content as the other
    // money lists in this class.
    __price = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "MoneyConstraint",
          CollectionsKt.listOf("AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint")
        ).selections(
          MoneyConstraintSelections.INSTANCE.get__root()
        ).build()
      );

    // Custom strategies read only a title and a non-null price.
    __onCustomDeliveryStrategy = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "price",
          new CompiledNotNullType(MoneyConstraint.Companion.getType())
        ).selections(
          __price
        ).build()
      );

    __amount1 = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "MoneyConstraint",
          CollectionsKt.listOf("AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint")
        ).selections(
          MoneyConstraintSelections.INSTANCE.get__root()
        ).build()
      );

    __onIntIntervalConstraint1 = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "lowerBound",
          GraphQLInt.Companion.getType()
        ).build(),
        new CompiledField.Builder(
          "upperBound",
          GraphQLInt.Companion.getType()
        ).build()
      );

    // Mirrors __estimatedTimeInTransit but embeds __onIntIntervalConstraint1 for the
    // selected-strategy branch.
    __estimatedTimeInTransit1 = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "IntIntervalConstraint",
          CollectionsKt.listOf("IntIntervalConstraint")
        ).selections(
          __onIntIntervalConstraint1
        ).build()
      );

    // A selected complete strategy reads six fields: the available-strategy set without
    // phoneRequired and deliveryPromisePresentmentTitle.
    __onCompleteDeliveryStrategy1 = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "handle",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "custom",
          new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "methodType",
          new CompiledNotNullType(DeliveryMethodType.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "amount",
          new CompiledNotNullType(MoneyConstraint.Companion.getType())
        ).selections(
          __amount1
        ).build(),
        new CompiledField.Builder(
          "estimatedTimeInTransit",
          new CompiledNotNullType(IntConstraint.Companion.getType())
        ).selections(
          __estimatedTimeInTransit1
        ).build()
      );

    // A selected strategy may be custom or complete, so two type conditions follow __typename, and
    // the response's __typename decides which field list applies.
    __selectedDeliveryStrategy = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "CustomDeliveryStrategy",
          CollectionsKt.listOf("CustomDeliveryStrategy")
        ).selections(
          __onCustomDeliveryStrategy
        ).build(),
        new CompiledFragment.Builder(
          "CompleteDeliveryStrategy",
          CollectionsKt.listOf("CompleteDeliveryStrategy")
        ).selections(
          __onCompleteDeliveryStrategy1
        ).build()
      );

    // id is non-null. destinationAddress and selectedDeliveryStrategy are the only nullable object
    // fields here, so a line may lack an address or a chosen strategy, while
    // availableDeliveryStrategies and targetMerchandise are always present.
    __deliveryLines = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "availableDeliveryStrategies",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DeliveryStrategy.Companion.getType())))
        ).selections(
          __availableDeliveryStrategies
        ).build(),
        new CompiledField.Builder(
          "destinationAddress",
          DeliveryAddress.Companion.getType()
        ).selections(
          __destinationAddress
        ).build(),
        new CompiledField.Builder(
          "targetMerchandise",
          new CompiledNotNullType(MerchandiseLineTargetCollection.Companion.getType())
        ).selections(
          __targetMerchandise
        ).build(),
        new CompiledField.Builder(
          "selectedDeliveryStrategy",
          DeliveryStrategy.Companion.getType()
        ).selections(
          __selectedDeliveryStrategy
        ).build()
      );

    // Filled terms carry a non-null total amount and a non-null list of non-null delivery lines.
    __onFilledDeliveryTerms = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "totalAmount",
          new CompiledNotNullType(MoneyConstraint.Companion.getType())
        ).selections(
          __totalAmount
        ).build(),
        new CompiledField.Builder(
          "deliveryLines",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DeliveryLine.Companion.getType())))
        ).selections(
          __deliveryLines
        ).build()
      );

    // Entry point of the tree: after __typename, one type condition per terms variant. A value
    // whose __typename matches none of the three gets only its type name.
    __root = CollectionsKt.<CompiledSelection>listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "PendingTerms",
          CollectionsKt.listOf("PendingTerms")
        ).selections(
          __onPendingTerms
        ).build(),
        new CompiledFragment.Builder(
          "UnavailableTerms",
          CollectionsKt.listOf("UnavailableTerms")
        ).selections(
          __onUnavailableTerms
        ).build(),
        new CompiledFragment.Builder(
          "FilledDeliveryTerms",
          CollectionsKt.listOf("FilledDeliveryTerms")
        ).selections(
          __onFilledDeliveryTerms
        ).build()
      );
  }

  /**
   * Private so that INSTANCE stays the only instance.
   */
  private DeliveryTermsSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    // Returns the same list instance on every call, built once during class initialization and
    // shared by all callers.
    return __root;
  }
}
