/*
 * Builds, once at class load, the Apollo compiled selection tree for a query that lists reader
 * records. The root selects one non-null list field of non-null reader objects and passes it an
 * input argument bound to the query variable of the same name. Each reader selects deviceId, model
 * and serialNumber. The singleton INSTANCE exposes the root list through get__root.
 */
package com.wellario.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.wellario.type.GraphQLString;
import com.wellario.type.RetailPaymentPartnerReader;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RetailPaymentPartnerReadersListQuerySelections {
    @NotNull
    public static final RetailPaymentPartnerReadersListQuerySelections INSTANCE = new RetailPaymentPartnerReadersListQuerySelections();


    @NotNull
    private static final List<CompiledSelection> __retailPaymentPartnerReaders;


    @NotNull
    private static final List<CompiledSelection> __root;

    static {
        CompiledField.Builder builder;
        List<CompiledArgument> listOf;

        // deviceId and serialNumber are wrapped as non-null strings, while model stays a nullable
        // string.
        __retailPaymentPartnerReaders = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("deviceId", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("model", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("serialNumber", new CompiledNotNullType(GraphQLString.Companion.getType())).build()});
        builder = new CompiledField.Builder("retailPaymentPartnerReaders", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(RetailPaymentPartnerReader.Companion.getType()))));
        CompiledArgument[] arguments = new CompiledArgument[]{new CompiledArgument.Builder("input", new CompiledVariable("input")).build()};
        listOf = CollectionsKt.listOf(arguments);
        // The reader sub-selections must already be built here, because the root field embeds them
        // as its selections.
        __root = CollectionsKt.listOf(new CompiledField[]{builder.arguments(listOf).selections(__retailPaymentPartnerReaders).build()});
    }

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private RetailPaymentPartnerReadersListQuerySelections() {}

    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
