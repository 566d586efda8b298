/*
 * Lists the fields selected for a draft order as Apollo CompiledSelection objects, built once in
 * the static initializer and shared through get__root. There are five scalar fields plus an
 * optional order whose contents come from OrderSelections. The nested __order list must exist
 * before the sixth root entry refers to it, which is why it is assigned first.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.DateTime;
import com.beldebex.type.DraftOrderStatus;
import com.beldebex.type.GraphQLBoolean;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.Order;
import com.beldebex.type.URL_;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DraftOrderSelections {
   @NotNull
   public static final DraftOrderSelections INSTANCE = new DraftOrderSelections();
   @NotNull
   private static final List<CompiledSelection> __order;
   @NotNull
   private static final List<CompiledSelection> __root;

   private DraftOrderSelections() {
   }

   static {
      // Reading OrderSelections.INSTANCE initializes that class first, so its root is ready to be
      // wrapped in a fragment on Order.
      __order = CollectionsKt.listOf((new CompiledFragment.Builder("Order", CollectionsKt.listOf("Order"))).selections(OrderSelections.INSTANCE.get__root()).build());
      CompiledSelection[] selections = new CompiledSelection[6];
      selections[0] = (new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType()))).build();
      selections[1] = (new CompiledField.Builder("invoiceUrl", URL_.Companion.getType())).build();
      selections[2] = (new CompiledField.Builder("ready", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))).build();
      selections[3] = (new CompiledField.Builder("status", new CompiledNotNullType(DraftOrderStatus.Companion.getType()))).build();
      selections[4] = (new CompiledField.Builder("createdAt", new CompiledNotNullType(DateTime.Companion.getType()))).build();
      // Only order and invoiceUrl lack a CompiledNotNullType wrapper, so both may come back null;
      // the nested selection applies only when an order exists.
      selections[5] = (new CompiledField.Builder("order", Order.Companion.getType())).selections(__order).build();
      __root = CollectionsKt.listOf(selections);
   }

   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }
}
