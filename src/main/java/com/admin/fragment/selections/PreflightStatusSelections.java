/*
 * Lists, as Apollo compiled selections, the three fields of a sync preflight status: two required
 * flags and a nullable timestamp, reached through INSTANCE.get__root().
 */
package com.admin.fragment.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PreflightStatusSelections {
  @NotNull
  public static final PreflightStatusSelections INSTANCE;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    List<CompiledSelection> selections;
    PreflightStatusSelections preflightStatusSelections = new PreflightStatusSelections();
    INSTANCE = preflightStatusSelections;
    // Only mostRecentUpdated lacks CompiledNotNullType, so it may be null while fullSyncRequired
    // and updateRequired are always present.
    selections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("fullSyncRequired", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build(), (new CompiledField.Builder("mostRecentUpdated", DateTime.Companion.getType())).build(), (new CompiledField.Builder("updateRequired", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build() });
    __root = selections;
  }

  private PreflightStatusSelections() {}

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
