/*
 * Static selection set for a money bag made of two money amounts, a shop amount and a presentment
 * amount. Both sub-selections request __typename plus an inline MoneyV2 fragment whose fields come
 * from MoneyV2Selections. Calling MoneyV2Selections.INSTANCE during this class's static block
 * initializes that class first, so its list is ready before it is embedded.
 */
package com.admin.fragment.selections;

import com.admin.type.GraphQLString;
import com.admin.type.MoneyV2;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MoneyBagSelections {
    @NotNull
    public static final MoneyBagSelections INSTANCE = new MoneyBagSelections();
    @NotNull
    private static final List<CompiledSelection> __presentmentMoney;
    @NotNull
    private static final List<CompiledSelection> __root;
    @NotNull
    private static final List<CompiledSelection> __shopMoney;

    static {
        // __typename lets the response be matched against the fragment's type condition, which
        // lists only "MoneyV2". That fragment contributes amount and currencyCode.
        List<CompiledSelection> shopMoney = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyV2", CollectionsKt.listOf("MoneyV2")).selections(MoneyV2Selections.INSTANCE.get__root()).build()});
        __shopMoney = shopMoney;
        // Identical in structure to the shopMoney list but built as a separate list object.
        List<CompiledSelection> presentmentMoney = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("MoneyV2", CollectionsKt.listOf("MoneyV2")).selections(MoneyV2Selections.INSTANCE.get__root()).build()});
        __presentmentMoney = presentmentMoney;
        // Both sub-lists must exist before this line, because each non-null MoneyV2 field embeds
        // one of them as its nested selections.
        __root = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("shopMoney", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(shopMoney).build(), new CompiledField.Builder("presentmentMoney", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(presentmentMoney).build()});
    }

    private MoneyBagSelections() {
    }

    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
