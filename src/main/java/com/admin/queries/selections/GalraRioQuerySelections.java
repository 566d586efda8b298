/*
 * Describes, as Apollo compiled selections, the shape of one GraphQL query: a non-null
 * retailPrivateData root field whose only sub-selection is enabledFlags. The tree is built once in
 * static fields and exposed through a singleton's get__root.
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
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

public final class GalraRioQuerySelections {
  @NotNull
  public static final GalraRioQuerySelections INSTANCE = new GalraRioQuerySelections();

  /**
   * enabledFlags yields a non-null list of non-null booleans; its argument names is bound to the
   * query variable hashes, while app and buildNumber bind to same-named variables.
   */
  @NotNull
  private static final List<CompiledSelection> __retailPrivateData = CollectionsKt.listOf(new CompiledField.Builder("enabledFlags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLBoolean.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument[]{
      new CompiledArgument.Builder("app", new CompiledVariable("app")).build(),new CompiledArgument.Builder("buildNumber", new CompiledVariable("buildNumber")).build(),new CompiledArgument.Builder("names", new CompiledVariable("hashes")).build()
  })).build());

  /**
   * Must stay below __retailPrivateData, since static fields initialize in textual order and a
   * reversed order would pass null selections.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType())).selections(__retailPrivateData).build());

  private GalraRioQuerySelections() {
  }

  /**
   * Each call returns the same static list instance.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
