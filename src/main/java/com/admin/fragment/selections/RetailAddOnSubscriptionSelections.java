/*
 * Declares the subscription fields a query reads: a required id, a required location with its id
 * and name, a required update time, and an expiry time that may be null. The location sub-list is
 * declared first because the root list embeds it while static fields initialize.
 */
package com.admin.fragment.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.Location;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RetailAddOnSubscriptionSelections {
  public static final RetailAddOnSubscriptionSelections INSTANCE = new RetailAddOnSubscriptionSelections();

  /**
   * Location id and name, both non-null.
   */
  private static final List<CompiledSelection> __location = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  /**
   * expiresAt has no CompiledNotNullType wrapper, so it is the only root field here that may come
   * back null.
   */
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("location", new CompiledNotNullType(Location.Companion.getType())).selections(__location).build(), new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("expiresAt", DateTime.Companion.getType()).build());

  private RetailAddOnSubscriptionSelections() {
  }

  /**
   * Returns the shared root list, not a copy.
   */
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
