/*
 * Holds the compiled selection tree for the taxOverrides connection query, which reads tax
 * overrides a page at a time. Each page yields edges whose nodes are filled by the shared
 * TaxOverrideSelections fragment, plus pageInfo with hasNextPage and endCursor. Following the
 * cursor pattern these fields use, the endCursor from one page can be supplied as afterCursor to
 * request the next. Lists are declared leaf-first so each parent can nest an already built child.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.TaxOverrideSelections;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.PageInfo;
import com.beldebex.type.TaxOverride;
import com.beldebex.type.TaxOverrideConnection;
import com.beldebex.type.TaxOverrideEdge;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TaxOverridesQuerySelections {
  @NotNull
  public static final TaxOverridesQuerySelections INSTANCE = new TaxOverridesQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __node = CollectionsKt.listOf(new CompiledFragment.Builder("TaxOverride", CollectionsKt.listOf("TaxOverride")).selections(TaxOverrideSelections.INSTANCE.get__root()).build());

  @NotNull
  private static final List<CompiledSelection> __edges = CollectionsKt.listOf(new CompiledField.Builder("node", new CompiledNotNullType(TaxOverride.Companion.getType())).selections(__node).build());

  @NotNull
  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("endCursor", GraphQLString.Companion.getType()).build());

  @NotNull
  private static final List<CompiledSelection> __taxOverrides = CollectionsKt.listOf(new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TaxOverrideEdge.Companion.getType())))).selections(__edges).build(), new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.INSTANCE.getType())).selections(__pageInfo).build());

  /**
   * after, first and query are the schema's argument names, while afterCursor, firstTaxOverrides
   * and queryString are the operation's variable names; renaming a variable needs the matching
   * change here. This list is declared last because it nests the others.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("taxOverrides", new CompiledNotNullType(TaxOverrideConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("after", new CompiledVariable("afterCursor")).build(), new CompiledArgument.Builder("first", new CompiledVariable("firstTaxOverrides")).build(), new CompiledArgument.Builder("query", new CompiledVariable("queryString")).build())).selections(__taxOverrides).build());

  private TaxOverridesQuerySelections() {
  }

  /**
   * Returns the same static list on each call; no copy is made.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
