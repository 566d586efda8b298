/*
 * Declares a user error as a required message plus an optional list of field names.
 */
package com.admin.fragment.selections;

import com.admin.type.GraphQLString;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserErrorSelections {
  public static final UserErrorSelections INSTANCE = new UserErrorSelections();

  /**
   * field may be null as a whole, but a list that is present holds no null entries. message must
   * always be present.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("field", new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), new CompiledField.Builder("message", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  private UserErrorSelections() {
  }

  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
