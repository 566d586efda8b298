/*
 * Describes a polymorphic tax rule selection that branches on the concrete type. __typename is
 * read first, then a fragment for AmountOverrideTaxRule and one for RateOverrideTaxRule each apply
 * only when the type matches. Both branches embed the shared CommonTaxRuleFieldsSelections through
 * a TaxRuleBase fragment. The amount branch adds threshold and calculation fields, with
 * thresholdAmount drawn from MoneySelections. The branch lists are declared before __root because
 * static initialisers run from top to bottom.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.MoneyV2;
import com.beldebex.type.TaxRuleCalculationMode;
import com.beldebex.type.TaxRuleLineExemptionStatus;
import com.beldebex.type.TaxRuleThresholdType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TaxRulesSelections {
  @NotNull
  public static final TaxRulesSelections INSTANCE = new TaxRulesSelections();

  private static final List<CompiledSelection> __thresholdAmount = CollectionsKt.listOf(new CompiledFragment.Builder("MoneyV2", CollectionsKt.listOf("MoneyV2")).selections(MoneySelections.INSTANCE.get__root()).build());

  /**
   * For an AmountOverrideTaxRule, the result is the common TaxRuleBase fields plus thresholdType,
   * thresholdAmount, calculationMode and lineExemptionStatus, all four of them non-null.
   */
  private static final List<CompiledSelection> __onAmountOverrideTaxRule = CollectionsKt.listOf(new CompiledFragment.Builder("TaxRuleBase", CollectionsKt.listOf("AmountOverrideTaxRule", "RateOverrideTaxRule")).selections(CommonTaxRuleFieldsSelections.INSTANCE.get__root()).build(), new CompiledField.Builder("thresholdType", new CompiledNotNullType(TaxRuleThresholdType.Companion.getType())).build(), new CompiledField.Builder("thresholdAmount", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(__thresholdAmount).build(), new CompiledField.Builder("calculationMode", new CompiledNotNullType(TaxRuleCalculationMode.Companion.getType())).build(), new CompiledField.Builder("lineExemptionStatus", new CompiledNotNullType(TaxRuleLineExemptionStatus.Companion.getType())).build());

  /**
   * A RateOverrideTaxRule gets only the common TaxRuleBase fields, and nothing beyond them is
   * selected for it.
   */
  private static final List<CompiledSelection> __onRateOverrideTaxRule = CollectionsKt.listOf(new CompiledFragment.Builder("TaxRuleBase", CollectionsKt.listOf("AmountOverrideTaxRule", "RateOverrideTaxRule")).selections(CommonTaxRuleFieldsSelections.INSTANCE.get__root()).build());

  /**
   * __typename is required so a reader can tell which of the two type conditions holds for each
   * object.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("AmountOverrideTaxRule", CollectionsKt.listOf("AmountOverrideTaxRule")).selections(__onAmountOverrideTaxRule).build(), new CompiledFragment.Builder("RateOverrideTaxRule", CollectionsKt.listOf("RateOverrideTaxRule")).selections(__onRateOverrideTaxRule).build());

  private TaxRulesSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
