/*
 * Describes, as Apollo compiled selections, which fields a receipt fragment reads: __typename at
 * the root plus one inline fragment per concrete type. ProcessingReceipt yields an id and a
 * pollDelay, while ProcessedReceipt yields only an id. The static block builds the nested lists
 * innermost first, and callers reach the finished tree through INSTANCE.get__root().
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ReceiptSelections {
  @NotNull
  public static final ReceiptSelections INSTANCE = new ReceiptSelections();

  @NotNull
  private static final List<CompiledSelection> __onProcessingReceipt;

  @NotNull
  private static final List<CompiledSelection> __onProcessedReceipt;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Both id and pollDelay are declared non-null, and pollDelay is an Int, so only the processing
    // case carries a delay value.
    __onProcessingReceipt = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("pollDelay", new CompiledNotNullType(GraphQLInt.Companion.getType())).build()});
    __onProcessedReceipt = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build());
    // __typename is selected so the runtime can tell which inline fragment applies. Each
    // fragment's possible-types list holds only its own type name, so an object of any other type
    // matches neither fragment and yields just __typename.
    __root = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("ProcessingReceipt", CollectionsKt.listOf("ProcessingReceipt")).selections(__onProcessingReceipt).build(), new CompiledFragment.Builder("ProcessedReceipt", CollectionsKt.listOf("ProcessedReceipt")).selections(__onProcessedReceipt).build()});
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }

  private ReceiptSelections() {
  }
}
