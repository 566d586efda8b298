/*
 * Describes, as Apollo compiled selections, the field tree of a mutation that deletes a draft
 * order. The root field draftOrderDelete reads its input argument from the operation variable
 * "input" and selects deletedId and a userErrors list built from the shared UserError fragment.
 * The private lists are built bottom-up in static initializers, so each list must be declared
 * after the lists it nests, or it would capture null.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.UserErrorSelections;
import com.beldebex.type.DraftOrderDeletePayload;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.UserError;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
Delete a draft order.
 **/
public final class DraftOrderDeleteMutationSelections {
  /**
   * The singleton is created before the lists below; this works only because the private
   * constructor reads none of them.
   */
  @NotNull
  public static final DraftOrderDeleteMutationSelections INSTANCE = new DraftOrderDeleteMutationSelections();

  /**
   * This is an inline fragment on UserError whose fields come from UserErrorSelections, so editing
   * that fragment also changes what this mutation selects.
   */
  @NotNull
  private static final List<CompiledSelection> __userErrors = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "UserError",
      CollectionsKt.listOf("UserError")
    )
    .selections(UserErrorSelections.INSTANCE.get__root())
    .build()
  );

  /**
   * userErrors is [UserError!]!, meaning both the list and each element are non-null, while
   * deletedId is a nullable ID.
   */
  @NotNull
  private static final List<CompiledSelection> __draftOrderDelete = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "deletedId",
      GraphQLID.Companion.getType()
    )
    .build(),
  	new CompiledField.Builder(
      "userErrors",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UserError.Companion.getType())))
    )
    .selections(__userErrors)
    .build()
  );

  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "draftOrderDelete",
      DraftOrderDeletePayload.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "input",
      new CompiledVariable("input")
    ).build()))
    .selections(__draftOrderDelete)
    .build()
  );

  private DraftOrderDeleteMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
