/*
 * Describes a paginated query over retail add-on subscriptions in connection form. Each edge
 * carries a cursor and a node, and pageInfo reports whether more pages exist. The node's own
 * fields come from the shared RetailAddOnSubscriptionSelections fragment, so any change to that
 * fragment changes what this query reads. The root field takes the first and after variables, the
 * lists are built child-first at class initialization, and callers get the tree from
 * INSTANCE.get__root().
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.RetailAddOnSubscriptionSelections;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLString;
import com.admin.type.PageInfo;
import com.admin.type.RetailAddonSubscription;
import com.admin.type.RetailAddonSubscriptionConnection;
import com.admin.type.RetailAddonSubscriptionEdge;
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

public final class RetailAddOnSubscriptionsQuerySelections {
  @NotNull
  public static final RetailAddOnSubscriptionsQuerySelections INSTANCE = new RetailAddOnSubscriptionsQuerySelections();

  /**
   * __typename is selected next to the fragment. The fragment's type condition lists only
   * RetailAddonSubscription, so its fields apply when __typename equals that name.
   */
  @NotNull
  private static final List<CompiledSelection> __node = CollectionsKt.listOf(new CompiledSelection[] {
    new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledFragment.Builder("RetailAddonSubscription", CollectionsKt.listOf("RetailAddonSubscription")).selections(RetailAddOnSubscriptionSelections.INSTANCE.get__root()).build()
  });

  /**
   * The node is aliased, so in a response it appears under the key addonSubscription rather than
   * node, and code reading results must use the alias.
   */
  @NotNull
  private static final List<CompiledSelection> __edges = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("cursor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
        new CompiledField.Builder("node", new CompiledNotNullType(RetailAddonSubscription.Companion.getType())).alias("addonSubscription").selections(__node).build()
  });

  @NotNull
  private static final List<CompiledSelection> __pageInfo = CollectionsKt.listOf(new CompiledField.Builder("hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * edges is a non-null list of non-null edges, so an empty page comes back as an empty list.
   */
  @NotNull
  private static final List<CompiledSelection> __retailAddonSubscriptions = CollectionsKt.listOf(new CompiledField[] {
    new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailAddonSubscriptionEdge.Companion.getType())))).selections(__edges).build(),
        new CompiledField.Builder("pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())).selections(__pageInfo).build()
  });

  /**
   * first sets the page size and after takes the cursor of the last edge of the previous page.
   * Asking for another page only makes sense while hasNextPage is true.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("retailAddonSubscriptions", new CompiledNotNullType(RetailAddonSubscriptionConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[] {
    new CompiledArgument.Builder("after", new CompiledVariable("after")).build(),
        new CompiledArgument.Builder("first", new CompiledVariable("first")).build()
  })).selections(__retailAddonSubscriptions).build());

  private RetailAddOnSubscriptionsQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
