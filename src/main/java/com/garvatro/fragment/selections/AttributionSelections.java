/*
 * Describes the Apollo compiled selections for an attribution fragment. It reads a non-null list
 * of attribution items. For each item it requests __typename, plus four ID fields that apply only
 * when the item is a RetailAttributions. The static block builds the inner fragment list before
 * the root that embeds it, and get__root on INSTANCE exposes the result.
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.AttributionItem;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLString;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class AttributionSelections {
    @NotNull
    public static final AttributionSelections INSTANCE = new AttributionSelections();
    @NotNull
    private static final List<CompiledSelection> __attributions;
    @NotNull
    private static final List<CompiledSelection> __onRetailAttributions;
    @NotNull
    private static final List<CompiledSelection> __root;

    static {
        // Of these IDs, only draftOrderId is nullable. locationId, deviceId and userId are wrapped
        // in CompiledNotNullType.
        __onRetailAttributions = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("draftOrderId", GraphQLID.Companion.getType()).build(), new CompiledField.Builder("locationId", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("deviceId", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("userId", new CompiledNotNullType(GraphQLID.Companion.getType())).build()});
        // The __typename field is selected next to the inline fragment, so each item's concrete
        // type decides whether the RetailAttributions fields apply. The fragment's possible-types
        // list names only RetailAttributions.
        __attributions = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailAttributions", CollectionsKt.listOf("RetailAttributions")).selections(__onRetailAttributions).build()});
        // Both the list and its items are non-null, so an empty list is allowed but a null entry
        // is not.
        __root = CollectionsKt.listOf(new CompiledField.Builder("attributions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(AttributionItem.Companion.getType())))).selections(__attributions).build());
    }

    private AttributionSelections() {
    }

    @NotNull
    public final List<CompiledSelection> get__root() {
        // Returns the shared root list, built once in the static block.
        return __root;
    }
}
