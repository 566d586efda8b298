/*
 * Describes a tax override: an optional collection, read only for its id, and a required
 * taxOverrideRegions connection. The connection's fields come from
 * TaxOverrideRegionConnectionSelections, through a fragment whose only possible type is
 * TaxOverrideRegionConnection. The connection field takes its first and locationId arguments from
 * operation variables, so any operation that uses this fragment has to define
 * firstTaxOverrideRegions and locationId.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.Collection;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.TaxOverrideRegionConnection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TaxOverrideSelections {
  @NotNull
  public static final TaxOverrideSelections INSTANCE = new TaxOverrideSelections();

  private static final List<CompiledSelection> __collection = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());

  private static final List<CompiledSelection> __taxOverrideRegions = CollectionsKt.listOf(new CompiledFragment.Builder("TaxOverrideRegionConnection", CollectionsKt.listOf("TaxOverrideRegionConnection")).selections(TaxOverrideRegionConnectionSelections.INSTANCE.get__root()).build());

  /**
   * The arguments hold CompiledVariable references rather than literal values. Apollo substitutes
   * the operation's variable values when it resolves them, so this one compiled tree serves every
   * locationId.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("collection", Collection.Companion.getType()).selections(__collection).build(),
      new CompiledField.Builder("taxOverrideRegions", new CompiledNotNullType(TaxOverrideRegionConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("first", new CompiledVariable("firstTaxOverrideRegions")).build(), new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).selections(__taxOverrideRegions).build());

  private TaxOverrideSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
