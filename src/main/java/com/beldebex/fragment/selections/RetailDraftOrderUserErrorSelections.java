/*
 * Describes the selections of a RetailDraftOrderUserError, namely an optional code, the path of
 * the offending input field and a required message, exposed as one shared list through
 * INSTANCE.get__root().
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.RetailDraftOrderUserErrorCode;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RetailDraftOrderUserErrorSelections {
  @NotNull
  public static final RetailDraftOrderUserErrorSelections INSTANCE = new RetailDraftOrderUserErrorSelections();

  /**
   * field is a nullable list of non-null strings, so the whole path may be null but a list that is
   * present may not contain null entries. code is nullable too, so an error may carry only a
   * message.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("code", RetailDraftOrderUserErrorCode.Companion.getType()).build(),
      new CompiledField.Builder("field", new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType()))).build(),
      new CompiledField.Builder("message", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  private RetailDraftOrderUserErrorSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
