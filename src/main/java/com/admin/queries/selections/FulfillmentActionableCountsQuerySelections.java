/*
 * Builds one query that asks for retailOrderFulfillmentsCount eight times, each with different
 * arguments and a distinct alias. Each request combines a literal fulfillment type and status with
 * the shared locationId and maxAt variables. Aliases are required because repeated fields with
 * different arguments cannot share one response key. The four shipping counts carry a non-inverted
 * condition on the fetchShipping variable, which works like include-if, so they are sent only when
 * that variable is true. The local pickup and local delivery counts are always requested.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLInt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class FulfillmentActionableCountsQuerySelections {
  @NotNull
  public static final FulfillmentActionableCountsQuerySelections INSTANCE = new FulfillmentActionableCountsQuerySelections();

  /**
   * There is only a root list, because every selected field returns a scalar Int and has no nested
   * selections.
   */
  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Order of the list: pickup OPEN and IN_PROGRESS, delivery (LOCAL) OPEN and IN_PROGRESS, then
    // shipping OPEN, IN_PROGRESS, NO_TRACKING and NOT_PRINTED_LABELS. Type and status are string
    // literals rather than variables. Only shippingNoTracking also passes cutoffTime, so that
    // variable matters only when shipping is fetched. For example, with fetchShipping false the
    // response holds just four keys: localPickupOpen, localPickupInProgress, localDeliveryOpen and
    // localDeliveryInProgress. With it true, all eight keys are present, each a non-null Int.
    // Adding a count means adding another field with a new alias.
    __root = CollectionsKt.listOf(new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("localPickupOpen").arguments(CollectionsKt.listOf(new CompiledArgument.Builder("fulfillmentType", "PICK_UP").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "OPEN").build())).build(), new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("localPickupInProgress").arguments(CollectionsKt.listOf(new CompiledArgument.Builder("fulfillmentType", "PICK_UP").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "IN_PROGRESS").build())).build(), new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("localDeliveryOpen").arguments(CollectionsKt.listOf(new CompiledArgument.Builder("fulfillmentType", "LOCAL").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "OPEN").build())).build(), new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("localDeliveryInProgress").arguments(CollectionsKt.listOf(new CompiledArgument.Builder("fulfillmentType", "LOCAL").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "IN_PROGRESS").build())).build(), new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("shippingOpen").condition(CollectionsKt.listOf(new CompiledCondition("fetchShipping", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("fulfillmentType", "SHIPPING").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "OPEN").build())).build(), new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("shippingInProgress").condition(CollectionsKt.listOf(new CompiledCondition("fetchShipping", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("fulfillmentType", "SHIPPING").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "IN_PROGRESS").build())).build(), new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("shippingNoTracking").condition(CollectionsKt.listOf(new CompiledCondition("fetchShipping", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("cutoffTime", new CompiledVariable("cutoffTime")).build(), new CompiledArgument.Builder("fulfillmentType", "SHIPPING").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "NO_TRACKING").build())).build(), new CompiledField.Builder("retailOrderFulfillmentsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).alias("shippingNotPrintedLabels").condition(CollectionsKt.listOf(new CompiledCondition("fetchShipping", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("fulfillmentType", "SHIPPING").build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build(), new CompiledArgument.Builder("maxAt", new CompiledVariable("maxAt")).build(), new CompiledArgument.Builder("status", "NOT_PRINTED_LABELS").build())).build());
  }

  private FulfillmentActionableCountsQuerySelections() {
  }

  /**
   * Returns the same prebuilt list on every call; it is created once in the static block.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
