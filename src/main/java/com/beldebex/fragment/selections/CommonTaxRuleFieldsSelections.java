/*
 * Describes which fields the common tax-rule fragment reads, as a tree of Apollo CompiledSelection
 * objects built once when the class initializes. It selects a non-null reason string, an optional
 * taxCollection with its id, and a non-null list of rates. The static block builds the nested
 * lists first and the root list last, because the root's fields point at them; get__root on the
 * singleton then hands out that finished root.
 */
package com.beldebex.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.beldebex.type.Collection;
import com.beldebex.type.GraphQLID;
import com.beldebex.type.GraphQLString;
import com.beldebex.type.TaxRate;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CommonTaxRuleFieldsSelections {
   @NotNull
   public static final CommonTaxRuleFieldsSelections INSTANCE = new CommonTaxRuleFieldsSelections();
   @NotNull
   private static final List<CompiledSelection> __taxCollection;
   @NotNull
   private static final List<CompiledSelection> __rates;
   @NotNull
   private static final List<CompiledSelection> __root;

   private CommonTaxRuleFieldsSelections() {
   }

   static {
      __taxCollection = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType()))).build()});
      // Splices in TaxRateFieldsSelections' root through a fragment on TaxRate; reading its
      // INSTANCE initializes that class first, so its root already exists here.
      __rates = CollectionsKt.listOf((new CompiledFragment.Builder("TaxRate", CollectionsKt.listOf("TaxRate"))).selections(TaxRateFieldsSelections.INSTANCE.get__root()).build());
      CompiledSelection[] selections = new CompiledSelection[3];
      selections[0] = (new CompiledField.Builder("reason", new CompiledNotNullType(GraphQLString.Companion.getType()))).build();
      selections[1] = (new CompiledField.Builder("taxCollection", Collection.Companion.getType())).selections(__taxCollection).build();
      // Reads as [TaxRate!]!: neither the list nor any of its elements may be null.
      CompiledField.Builder ratesBuilder = new CompiledField.Builder("rates", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TaxRate.Companion.getType()))));
      selections[2] = ratesBuilder.selections(__rates).build();
      __root = CollectionsKt.listOf(selections);
   }

   @NotNull
   public final List<CompiledSelection> get__root() {
      return __root;
   }
}
