/*
 * Describes the fields of a tax rate: a required rate, code and applicationType, and a zoneType
 * that may be null. All four are plain scalars or enums with no nested selections, and they are
 * returned as one shared list by INSTANCE.get__root().
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.GraphQLFloat;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.TaxRateApplicationType;
import com.beldebex.type.TaxRateZoneType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TaxRateFieldsSelections {
  @NotNull
  public static final TaxRateFieldsSelections INSTANCE = new TaxRateFieldsSelections();

  /**
   * zoneType is the one field not wrapped in CompiledNotNullType, so a rate with no zone type
   * still fits this shape.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("rate", new CompiledNotNullType(GraphQLFloat.Companion.getType())).build(),
      new CompiledField.Builder("code", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
      new CompiledField.Builder("zoneType", TaxRateZoneType.Companion.getType()).build(),
      new CompiledField.Builder("applicationType", new CompiledNotNullType(TaxRateApplicationType.Companion.getType())).build());

  private TaxRateFieldsSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
