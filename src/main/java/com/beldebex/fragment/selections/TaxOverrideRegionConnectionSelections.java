/*
 * Describes a connection of tax override regions. It holds a required list of region nodes, each
 * with a rate, a stateWide flag and a zone, and a required pageInfo block. The lists are built
 * bottom-up, __zone before __nodes before __root, because each is passed into the builder of its
 * parent field while static fields initialise in order. TaxOverrideSelections embeds this root
 * list as a fragment under its taxOverrideRegions field.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLFloat;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.PageInfo;
import com.beldebex.type.TaxOverrideRegion;
import com.beldebex.type.TaxOverrideZone;
import com.beldebex.type.TaxOverrideZoneType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TaxOverrideRegionConnectionSelections {
  @NotNull
  public static final TaxOverrideRegionConnectionSelections INSTANCE = new TaxOverrideRegionConnectionSelections();

  private static final List<CompiledSelection> __zone = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
      new CompiledField.Builder("code", GraphQLString.Companion.getType()).build(),
      new CompiledField.Builder("rate", new CompiledNotNullType(GraphQLFloat.Companion.getType())).build(),
      new CompiledField.Builder("zoneType", new CompiledNotNullType(TaxOverrideZoneType.Companion.getType())).build());

  /**
   * The region and its zone each carry their own non-null rate, so a region's rate and its zone's
   * rate are read as two separate values.
   */
  private static final List<CompiledSelection> __nodes = CollectionsKt.listOf(new CompiledField.Builder("rate", new CompiledNotNullType(GraphQLFloat.Companion.getType())).build(),
      new CompiledField.Builder("zone", new CompiledNotNullType(TaxOverrideZone.Companion.getType())).selections(__zone).build(),
      new CompiledField.Builder("stateWide", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * hasNextPage is always present, but endCursor may be null, so readers must handle a page with
   * no cursor.
   */
  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
      new CompiledField.Builder("endCursor", GraphQLString.Companion.getType()).build());

  /**
   * nodes is wrapped non-null twice, once for the list and once for each element. An empty result
   * is therefore an empty list, never null and never a list that holds nulls.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("nodes", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TaxOverrideRegion.Companion.getType())))).selections(__nodes).build(),
      new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.INSTANCE.getType())).selections(__pageInfo).build());

  private TaxOverrideRegionConnectionSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
