/*
 * Leaf selection set for a money value, built once in a static block. MoneyBagSelections reuses it
 * through INSTANCE and get__root.
 */
package com.admin.fragment.selections;

import com.admin.type.CurrencyCode;
import com.admin.type.Decimal;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MoneyV2Selections {
    @NotNull
    public static final MoneyV2Selections INSTANCE = new MoneyV2Selections();
    @NotNull
    private static final List<CompiledSelection> __root;

    static {
        // Both fields are non-null: amount as a Decimal scalar and currencyCode as a CurrencyCode
        // value, so every money value carries both.
        List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});
        __root = rootSelections;
    }

    private MoneyV2Selections() {
    }

    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
