/*
 * Builds, once at class load, the Apollo compiled selection tree for a mutation that calls
 * bulkOperationRunQuery with the clientIdentifier and query variables. The static block builds the
 * innermost lists first: the bulk-operation fragment selection, then the user-error fields. It
 * nests those into the payload's selections and then wraps them in the root field. The inner lists
 * are also kept in private fields, and callers reach the finished tree only through get__root on
 * the INSTANCE singleton.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.BulkOperationSelections;
import com.admin.type.BulkOperation;
import com.admin.type.BulkOperationRunQueryPayload;
import com.admin.type.GraphQLString;
import com.admin.type.UserError;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BulkImportRunMutationSelections {
  @NotNull
  public static final BulkImportRunMutationSelections INSTANCE = new BulkImportRunMutationSelections();

  @NotNull
  private static final List<CompiledSelection> __bulkOperation;

  @NotNull
  private static final List<CompiledSelection> __userErrors;

  @NotNull
  private static final List<CompiledSelection> __bulkOperationRunQuery;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // __typename is selected next to a fragment on BulkOperation whose fields come from
    // BulkOperationSelections, so that class's root list must already be built when this
    // initializer reads it.
    List<CompiledSelection> bulkOperationSelections = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("BulkOperation", CollectionsKt.listOf("BulkOperation")).selections(BulkOperationSelections.INSTANCE.get__root()).build());
    __bulkOperation = bulkOperationSelections;
    List<CompiledSelection> userErrorsSelections = CollectionsKt.listOf(new CompiledField.Builder("field", new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), new CompiledField.Builder("message", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    __userErrors = userErrorsSelections;
    // bulkOperation is nullable while userErrors is a non-null list of non-null UserError objects,
    // so a payload can carry errors with no operation. Each error selects a nullable list of
    // non-null strings in field and a non-null message.
    List<CompiledSelection> runQuerySelections = CollectionsKt.listOf(new CompiledField.Builder("bulkOperation", BulkOperation.Companion.getType()).selections(bulkOperationSelections).build(), new CompiledField.Builder("userErrors", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UserError.Companion.getType())))).selections(userErrorsSelections).build());
    __bulkOperationRunQuery = runQuerySelections;
    // Both arguments are bound to operation variables by name, so the mutation's variables must be
    // called exactly clientIdentifier and query.
    __root = CollectionsKt.listOf(new CompiledField.Builder("bulkOperationRunQuery", BulkOperationRunQueryPayload.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("clientIdentifier", new CompiledVariable("clientIdentifier")).build(), new CompiledArgument.Builder("query", new CompiledVariable("query")).build())).selections(runQuerySelections).build());
  }

  private BulkImportRunMutationSelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
