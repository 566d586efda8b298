/*
 * Static selection set of three fields for a bulk-update preflight status fragment, built in a
 * static block and returned through the singleton INSTANCE.
 */
package com.admin.fragment.selections;

import com.admin.type.DateTime;
import com.admin.type.GraphQLBoolean;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BulkUpdateFieldsPreflightStatusSelections {
    @NotNull
    public static final BulkUpdateFieldsPreflightStatusSelections INSTANCE = new BulkUpdateFieldsPreflightStatusSelections();
    @NotNull
    private static final List<CompiledSelection> __root;

    static {
        // fullSyncRequired and updateRequired are non-null booleans. mostRecentUpdated is a
        // nullable DateTime, so consumers must handle its absence.
        List<CompiledSelection> rootSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("fullSyncRequired", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("mostRecentUpdated", DateTime.Companion.getType()).build(), new CompiledField.Builder("updateRequired", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build()});
        __root = rootSelections;
    }

    private BulkUpdateFieldsPreflightStatusSelections() {
    }

    /**
     * Returns the same list instance on every call.
     */
    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
