/*
 * Describes the response shape of a paged query for deleted staff members at one location, as a
 * tree of Apollo compiled selections. The static initializer builds the tree from the bottom up.
 * Each private list holds the child selections of the field it is named after, and a parent field
 * takes its child list through selections(...), so every child must be assigned before the parent
 * that uses it. get__root returns the top of the tree: one retailDeletedStaffForLocation field
 * with four variable-bound arguments.
 */
package com.admin.queries.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.StaffMember;
import com.admin.type.StaffMemberConnection;
import com.admin.type.StaffMemberEdge;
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

public final class PaginatedDeletedStaffMembersForLocationQuerySelections {
   /**
    * The only instance. The constructor is private and all state is static, so this object exists
    * only to reach get__root.
    */
   @NotNull
   public static final PaginatedDeletedStaffMembersForLocationQuerySelections INSTANCE = new PaginatedDeletedStaffMembersForLocationQuerySelections();
   @NotNull
   private static final List<CompiledSelection> __node;
   @NotNull
   private static final List<CompiledSelection> __edges;
   @NotNull
   private static final List<CompiledSelection> __pageInfo;
   /**
    * Holds the children of retailDeletedStaffForLocation (edges and pageInfo), not the field
    * itself. The field is built into __root.
    */
   @NotNull
   private static final List<CompiledSelection> __retailDeletedStaffForLocation;
   @NotNull
   private static final List<CompiledSelection> __root;

   private PaginatedDeletedStaffMembersForLocationQuerySelections() {
   }

   /**
    * Returns the same root list on every call. The list was built once, when the class was
    * initialized.
    */
   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }

   static {
      // Each staff member node yields only id and updatedAt, and both are non-null.
      List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType()))).build(), (new Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType()))).build()});
      __node = selections;
      // The alias changes the response key, so a value is read at edges[i].deletedStaffMember.id
      // and not at edges[i].node.id. Each edge also carries its own cursor.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType()))).build(), (new Builder("node", new CompiledNotNullType(StaffMember.Companion.getType()))).alias("deletedStaffMember").selections(__node).build()});
      __edges = selections;
      selections = CollectionsKt.listOf((new Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build());
      __pageInfo = selections;
      // CompiledListType sits between two CompiledNotNullType wrappers, so edges is typed
      // [StaffMemberEdge!]!: the list is non-null and so is every element. pageInfo asks only for
      // hasNextPage.
      selections = CollectionsKt.listOf(new CompiledField[]{(new Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StaffMemberEdge.Companion.getType()))))).selections(__edges).build(), (new Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType()))).selections(__pageInfo).build()});
      __retailDeletedStaffForLocation = selections;
      // Arguments are bound to variables by name. after reads the variable afterCursor, and
      // lastKnownUpdate reads updatedAt. first and locationId read variables with their own names.
      // Renaming a variable here changes which supplied value the argument takes.
      selections = CollectionsKt.listOf((new Builder("retailDeletedStaffForLocation", new CompiledNotNullType(StaffMemberConnection.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("after", new CompiledVariable("afterCursor"))).build(), (new CompiledArgument.Builder("first", new CompiledVariable("first"))).build(), (new CompiledArgument.Builder("lastKnownUpdate", new CompiledVariable("updatedAt"))).build(), (new CompiledArgument.Builder("locationId", new CompiledVariable("locationId"))).build()})).selections(__retailDeletedStaffForLocation).build());
      __root = selections;
   }
}
