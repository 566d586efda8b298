/*
 * Selection tree for a query that fetches the bulk operation matching a client identifier. It
 * reuses the shared BulkOperation fragment selections. The fields are initialized in declaration
 * order, so the nested list exists before __root references it.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.BulkOperationSelections;
import com.admin.type.BulkOperation;
import com.admin.type.GraphQLString;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CurrentBulkOperationQuerySelections {
  @NotNull
  public static final CurrentBulkOperationQuerySelections INSTANCE = new CurrentBulkOperationQuerySelections();

  /**
   * Same shape as the bulk-operation selection in the run mutation: __typename plus a
   * BulkOperation fragment filled from BulkOperationSelections.
   */
  @NotNull
  private static final List<CompiledSelection> __currentBulkOperationByClientIdentifier = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("BulkOperation", CollectionsKt.listOf("BulkOperation")).selections(BulkOperationSelections.INSTANCE.get__root()).build());

  /**
   * The field type is nullable, so a lookup that finds no operation for the clientIdentifier
   * variable comes back as null rather than failing.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("currentBulkOperationByClientIdentifier", BulkOperation.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("clientIdentifier", new CompiledVariable("clientIdentifier")).build())).selections(__currentBulkOperationByClientIdentifier).build());

  private CurrentBulkOperationQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
