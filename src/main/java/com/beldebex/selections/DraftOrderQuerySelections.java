/*
 * Describes the compiled selections for a query that looks up one draft order: root field
 * draftOrder reads its id argument from the operation variable "id" and selects every field of the
 * DraftOrder fragment. __draftOrder is declared before __root because static fields initialize in
 * textual order and __root reads it.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.fragment.selections.DraftOrderSelections;
import com.beldebex.type.DraftOrder;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
Look up a draft order by ID.
 **/
public final class DraftOrderQuerySelections {
  @NotNull
  public static final DraftOrderQuerySelections INSTANCE = new DraftOrderQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __draftOrder = CollectionsKt.listOf(
  	new CompiledFragment.Builder(
      "DraftOrder",
      CollectionsKt.listOf("DraftOrder")
    )
    .selections(DraftOrderSelections.INSTANCE.get__root())
    .build()
  );

  /**
   * The field type has no not-null wrapper, so null is an allowed result for draftOrder.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(
  	new CompiledField.Builder(
      "draftOrder",
      DraftOrder.Companion.getType()
    )
    .arguments(CollectionsKt.listOf(
      new CompiledArgument.Builder(
      "id",
      new CompiledVariable("id")
    ).build()))
    .selections(__draftOrder)
    .build()
  );

  private DraftOrderQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
