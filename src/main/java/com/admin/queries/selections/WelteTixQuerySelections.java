/*
 * Describes the response shape of a query that reads three groups of settings under
 * retailPrivateData: order cancellation config, checkout validation rules and buyer-led receipts
 * settings. A single variable, locationId, is bound in three places: on the first two groups and
 * on the locationEnabled field nested inside the third. Inner lists are declared before the lists
 * that embed them because static fields initialize in textual order.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLInt;
import com.admin.type.RetailBuyerLedReceiptsSettings;
import com.admin.type.RetailCheckoutValidationFieldKind;
import com.admin.type.RetailCheckoutValidationFieldName;
import com.admin.type.RetailCheckoutValidationFieldV2;
import com.admin.type.RetailCheckoutValidationRule;
import com.admin.type.RetailOrderCancellationConfig;
import com.admin.type.RetailPrivateData;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class WelteTixQuerySelections {
  @NotNull
  public static final WelteTixQuerySelections INSTANCE = new WelteTixQuerySelections();

  /**
   * Both fields are non-null, a boolean eligibility flag and a GraphQLInt time window, so a
   * response must carry each.
   */
  @NotNull
  private static final List<CompiledSelection> __orderCancellationConfig = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("orderCancellationEligibility", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
      new CompiledField.Builder("orderCancellationTimeWindowSeconds", new CompiledNotNullType(GraphQLInt.Companion.getType())).build()
  });

  /**
   * Each validation field reports a name and a kind, both non-null and typed by their own schema
   * types.
   */
  @NotNull
  private static final List<CompiledSelection> __fieldsV2 = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("name", new CompiledNotNullType(RetailCheckoutValidationFieldName.Companion.getType())).build(),
      new CompiledField.Builder("kind", new CompiledNotNullType(RetailCheckoutValidationFieldKind.Companion.getType())).build()
  });

  @NotNull
  private static final List<CompiledSelection> __checkoutValidationRules = CollectionsKt.listOf(new CompiledField.Builder("fieldsV2", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailCheckoutValidationFieldV2.Companion.getType())))).selections(__fieldsV2).build());

  /**
   * Here locationId is an argument of locationEnabled, not of its parent field, so one variable
   * value serves this leaf and the two sibling groups alike.
   */
  @NotNull
  private static final List<CompiledSelection> __buyerLedReceiptsSettings = CollectionsKt.listOf(new CompiledField.Builder("locationEnabled", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).build());

  /**
   * buyerLedReceiptsSettings is the one group without a non-null wrapper, so the response may hold
   * null for it, and then no locationEnabled value is present. The other two groups must be
   * present, and checkoutValidationRules is [RetailCheckoutValidationRule!]!.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField[] {
      new CompiledField.Builder("orderCancellationConfig", new CompiledNotNullType(RetailOrderCancellationConfig.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).selections(__orderCancellationConfig).build(),
      new CompiledField.Builder("checkoutValidationRules", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailCheckoutValidationRule.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).selections(__checkoutValidationRules).build(),
      new CompiledField.Builder("buyerLedReceiptsSettings", RetailBuyerLedReceiptsSettings.Companion.getType()).selections(__buyerLedReceiptsSettings).build()
  });

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private WelteTixQuerySelections() {
  }

  /**
   * Returns the shared root list, whose single non-null retailPrivateData field wraps all three
   * groups.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
