/*
 * Declares a retail role's fields: id, name, two boolean flags, its permissions and the last
 * update time, all non-null. The permission sub-list is built first and attached to
 * retailRolePermissions in the root list, which get__root exposes.
 * StaffMemberInformationSelections uses that list as the body of its RetailRole fragment.
 */
package com.admin.fragment.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.RetailRolePermission;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RetailRoleInformationSelections {
  public static final RetailRoleInformationSelections INSTANCE = new RetailRoleInformationSelections();

  /**
   * Each permission is two non-null strings: the access value and a permission tag.
   */
  private static final List<CompiledSelection> __retailRolePermissions = CollectionsKt.listOf(new CompiledField.Builder("access", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("retailPermissionTag", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  /**
   * retailRolePermissions is a non-null list of non-null entries, so a role with no permissions
   * yields an empty list, not null.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("default", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("hidden", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("retailRolePermissions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailRolePermission.Companion.getType())))).selections(__retailRolePermissions).build(), new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build());

  private RetailRoleInformationSelections() {
  }

  /**
   * Returns the shared list. StaffMemberInformationSelections calls this while initializing its
   * own static fields, which initializes this class first.
   */
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
