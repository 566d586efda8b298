/*
 * Describes the response shape of a paged query over deletion events, as a tree of Apollo compiled
 * selections. The static initializer assigns the child lists before the parents that take them
 * through selections(...), ending with __root. Each list is named after the field whose children
 * it holds. The single root field, deletionEvents, pages through events filtered by a query string
 * and by subject types, in a sort order fixed in the query.
 */
package com.admin.queries.selections;

import com.admin.type.DateTime;
import com.admin.type.DeletionEvent;
import com.admin.type.DeletionEventConnection;
import com.admin.type.DeletionEventEdge;
import com.admin.type.DeletionEventSubjectType;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledField.Builder;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state. INSTANCE and the private constructor make it a singleton that serves
 * only the static tree.
 */
public final class PaginatedDeletionEventsQuerySelections {
   @NotNull
   public static final PaginatedDeletionEventsQuerySelections INSTANCE = new PaginatedDeletionEventsQuerySelections();
   @NotNull
   private static final List<CompiledSelection> __node;
   @NotNull
   private static final List<CompiledSelection> __edges;
   @NotNull
   private static final List<CompiledSelection> __pageInfo;
   /**
    * Holds the children of deletionEvents (edges and pageInfo). The deletionEvents field with its
    * arguments is built into __root.
    */
   @NotNull
   private static final List<CompiledSelection> __deletionEvents;
   @NotNull
   private static final List<CompiledSelection> __root;

   private PaginatedDeletionEventsQuerySelections() {
   }

   /**
    * Returns the one root list that was built in the static initializer. Every call gets the same
    * list.
    */
   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }

   static {
      // Each event reports when it occurred, plus the type and ID of its subject. All three are
      // non-null, so none may come back as null.
      List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("occurredAt", new CompiledNotNullType(DateTime.Companion.getType()))).build(), (new Builder("subjectType", new CompiledNotNullType(DeletionEventSubjectType.Companion.getType()))).build(), (new Builder("subjectId", new CompiledNotNullType(GraphQLID.Companion.getType()))).build()});
      __node = selections;
      // No alias is set here, so each event is read under edges[i].node. In the other paged
      // queries the node is renamed.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("node", new CompiledNotNullType(DeletionEvent.Companion.getType()))).selections(__node).build(), (new Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType()))).build()});
      __edges = selections;
      selections = CollectionsKt.listOf((new Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build());
      __pageInfo = selections;
      // edges is a non-null list of non-null DeletionEventEdge values. pageInfo carries only
      // hasNextPage, which tells whether another page follows.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DeletionEventEdge.Companion.getType()))))).selections(__edges).build(), (new Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType()))).selections(__pageInfo).build()});
      __deletionEvents = selections;
      // sortKey is bound to the literal CREATED_AT, not to a variable, so callers cannot change
      // the order between pages. The other four arguments take variables: after takes afterCursor,
      // and first, query and subjectTypes take variables of the same names.
      selections = CollectionsKt.listOf((new Builder("deletionEvents", new CompiledNotNullType(DeletionEventConnection.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("after", new CompiledVariable("afterCursor"))).build(), (new CompiledArgument.Builder("first", new CompiledVariable("first"))).build(), (new CompiledArgument.Builder("query", new CompiledVariable("query"))).build(), (new CompiledArgument.Builder("sortKey", "CREATED_AT")).build(), (new CompiledArgument.Builder("subjectTypes", new CompiledVariable("subjectTypes"))).build()})).selections(__deletionEvents).build());
      __root = selections;
   }
}
