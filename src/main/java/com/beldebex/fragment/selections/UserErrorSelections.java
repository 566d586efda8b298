/*
 * Describes a generic user error as two fields, an optional path of input field names and a
 * required message, shared as one list through INSTANCE.get__root().
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class UserErrorSelections {
  @NotNull
  public static final UserErrorSelections INSTANCE = new UserErrorSelections();

  /**
   * The path list as a whole may be null, but any list that is present holds only non-null
   * strings.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("field", new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType()))).build(),
      new CompiledField.Builder("message", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  private UserErrorSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
