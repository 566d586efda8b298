/*
 * Static selection set for a bulk operation fragment, built once when the class is initialized and
 * exposed through the singleton INSTANCE. Each entry pairs a field name with its GraphQL type. A
 * CompiledNotNullType wrapper marks the fields the server must always return.
 */
package com.admin.fragment.selections;

import com.admin.type.BulkOperationErrorCode;
import com.admin.type.BulkOperationStatus;
import com.admin.type.DateTime;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.URL_;
import com.admin.type.UnsignedInt64;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BulkOperationSelections {
    @NotNull
    public static final BulkOperationSelections INSTANCE = new BulkOperationSelections();
    /**
     * Ten scalar or enum fields with no nested selections. id, status, createdAt, rootObjectCount
     * and objectCount are non-null. clientIdentifier, url, completedAt, fileSize and errorCode may
     * be null, for example completedAt before the operation ends.
     */
    @NotNull
    private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("clientIdentifier", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("status", new CompiledNotNullType(BulkOperationStatus.Companion.getType())).build(), new CompiledField.Builder("url", URL_.Companion.getType()).build(), new CompiledField.Builder("createdAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("completedAt", DateTime.Companion.getType()).build(), new CompiledField.Builder("fileSize", UnsignedInt64.Companion.getType()).build(), new CompiledField.Builder("errorCode", BulkOperationErrorCode.Companion.getType()).build(), new CompiledField.Builder("rootObjectCount", new CompiledNotNullType(UnsignedInt64.Companion.getType())).build(), new CompiledField.Builder("objectCount", new CompiledNotNullType(UnsignedInt64.Companion.getType())).build()});

    private BulkOperationSelections() {
    }

    /**
     * Returns the shared list built at class initialization.
     */
    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
