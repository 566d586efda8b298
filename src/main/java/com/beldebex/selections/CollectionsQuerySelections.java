/*
 * Describes, as an Apollo compiled selection tree, a paged query for collections. It passes the
 * first and query variables to the collections field and reads each edge's cursor and each node's
 * id and title. The tree is built leaf-first in a static block and exposed through get__root on
 * the singleton INSTANCE.
 */
package com.beldebex.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.beldebex.type.Collection;
import com.beldebex.type.CollectionConnection;
import com.beldebex.type.CollectionEdge;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton: the lists are static and built once, when the class is initialized.
 */
public final class CollectionsQuerySelections {
  @NotNull
  public static final CollectionsQuerySelections INSTANCE = new CollectionsQuerySelections();

  @NotNull
  private static final List<CompiledSelection> __node;

  @NotNull
  private static final List<CompiledSelection> __edges;

  @NotNull
  private static final List<CompiledSelection> __collections;

  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Both fields are non-null, so every collection in the result carries an id and a title.
    __node = CollectionsKt.listOf(
        new CompiledField.Builder(
            "id", 
            new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "title", 
            new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
    );

    // The cursor on each edge is the only paging position this tree fetches.
    __edges = CollectionsKt.listOf(
        new CompiledField.Builder(
            "cursor", 
            new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(), 
        new CompiledField.Builder(
            "node", 
            new CompiledNotNullType(Collection.Companion.getType())
        ).selections(__node).build()
    );

    // No pageInfo is selected beside edges. Whether more pages exist cannot be read from this
    // result, only from how many edges came back.
    __collections = CollectionsKt.listOf(
        new CompiledField.Builder(
            "edges", 
            new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(CollectionEdge.Companion.getType())))
        ).selections(__edges).build()
    );

    // The list of child selections must already be assigned here, because its elements are copied
    // into this field's selections.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
            "collections", 
            new CompiledNotNullType(CollectionConnection.Companion.getType())
        ).arguments(CollectionsKt.listOf(
        new CompiledArgument.Builder(
            "first", 
            new CompiledVariable("first")
        ).build(), 
        new CompiledArgument.Builder(
            "query", 
            new CompiledVariable("query")
        ).build())).selections(__collections).build()
    );
  }

  private CollectionsQuerySelections() {
  }

  /**
   * Returns the shared root list, the same object on every call.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
