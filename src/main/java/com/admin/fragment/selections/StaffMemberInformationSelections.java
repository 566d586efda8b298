/*
 * Declares a staff member's fields: identity, name and contact details, account flags, and
 * location-scoped retail data with its role. The role is requested as a fragment on RetailRole
 * whose body is the root list of RetailRoleInformationSelections, so role fields are defined once
 * and shared. Static lists are built from the innermost outward, and reading the role selections
 * here initializes that other class first. An operation using this set must declare a locationId
 * variable.
 */
package com.admin.fragment.selections;

import com.admin.type.AccountType;
import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.RetailRole;
import com.admin.type.RetailUserData;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StaffMemberInformationSelections {
  public static final StaffMemberInformationSelections INSTANCE = new StaffMemberInformationSelections();

  /**
   * __typename is selected beside the fragment so the response names the concrete type that came
   * back. The fragment's type condition is RetailRole, and RetailRole is its only possible type.
   */
  private static final List<CompiledSelection> __retailRole = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailRole", CollectionsKt.listOf("RetailRole")).selections(RetailRoleInformationSelections.INSTANCE.get__root()).build());

  /**
   * retailRole may be null, so a member without a role still gets the two non-null boolean flags
   * with a null role.
   */
  private static final List<CompiledSelection> __retailData = CollectionsKt.listOf(new CompiledField.Builder("canInitializePos", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("posAccess", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("retailRole", RetailRole.Companion.getType()).selections(__retailRole).build());

  /**
   * firstName, lastName, phone, pin and accountType may be null; the other scalar fields are
   * non-null. retailData is nullable, and its argument is named location but bound to the variable
   * locationId, so the argument name and the variable name differ.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("firstName", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("lastName", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("email", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("phone", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("pin", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("isShopOwner", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("active", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("accountType", AccountType.Companion.getType()).build(), new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("identityOwned", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("retailData", RetailUserData.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("location", new CompiledVariable("locationId")).build())).selections(__retailData).build());

  private StaffMemberInformationSelections() {
  }

  /**
   * Returns the shared root list, not a copy, for a parent selection or fragment spread.
   */
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
