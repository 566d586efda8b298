package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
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

/**
 * Selections for a paged TaxOverrideRegion connection.
 */
public final class TaxOverrideRegionConnectionSelections {
  @NotNull
  public static final TaxOverrideRegionConnectionSelections INSTANCE = new TaxOverrideRegionConnectionSelections();

  private static final List<CompiledSelection> __zone = CollectionsKt.listOf(new CompiledField.Builder("id", CompiledGraphQL._notNull(GraphQLID.Companion.getType())).build(),
      new CompiledField.Builder("code", GraphQLString.Companion.getType()).build(),
      new CompiledField.Builder("rate", CompiledGraphQL._notNull(GraphQLFloat.Companion.getType())).build(),
      new CompiledField.Builder("zoneType", CompiledGraphQL._notNull(TaxOverrideZoneType.Companion.getType())).build());

  /**
   * The region rate is selected at this level and again inside zone. The two rates are distinct
   * schema fields, and both are non-null.
   */
  private static final List<CompiledSelection> __nodes = CollectionsKt.listOf(new CompiledField.Builder("rate", CompiledGraphQL._notNull(GraphQLFloat.Companion.getType())).build(),
      new CompiledField.Builder("zone", CompiledGraphQL._notNull(TaxOverrideZone.Companion.getType())).selections(__zone).build(),
      new CompiledField.Builder("stateWide", CompiledGraphQL._notNull(GraphQLBoolean.Companion.getType())).build());

  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", CompiledGraphQL._notNull(GraphQLBoolean.Companion.getType())).build(),
      new CompiledField.Builder("endCursor", GraphQLString.Companion.getType()).build());

  /**
   * nodes is a non-null list of non-null regions. An empty page yields an empty list, never null.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("nodes", CompiledGraphQL._notNull(CompiledGraphQL._list(CompiledGraphQL._notNull(TaxOverrideRegion.Companion.getType())))).selections(__nodes).build(),
      new CompiledField.Builder("pageInfo", CompiledGraphQL._notNull(PageInfo.Companion.getType())).selections(__pageInfo).build());

  private TaxOverrideRegionConnectionSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
