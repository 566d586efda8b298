/*
 * Static, immutable GraphQL selection set for an application fragment, built with Apollo's
 * compiled selection types. The static block builds the nested icon selection first, then embeds
 * it in the root list, so each field's name, GraphQL type and nullability are fixed once at class
 * load. Callers reach the list through the singleton INSTANCE and get__root.
 */
package com.admin.fragment.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Only the private constructor creates an instance, through INSTANCE.
 */
public final class ApplicationSelections {
    @NotNull
    public static final ApplicationSelections INSTANCE = new ApplicationSelections();
    @NotNull
    private static final List<CompiledSelection> __icon;
    @NotNull
    private static final List<CompiledSelection> __root;

    static {
        // The icon object selects just one field, transformedSrc, a non-null URL.
        List<CompiledSelection> iconSelections = CollectionsKt.listOf(new CompiledField.Builder("transformedSrc", new CompiledNotNullType(URL_.Companion.getType())).build());
        __icon = iconSelections;
        // Twelve fields in total. A bare Companion type leaves the field nullable, as with handle,
        // supportEmail, developerName and description. supportLocales wraps its type twice, making
        // it a non-null list of non-null strings ([String!]!). icon is the only field with
        // sub-selections, reusing the list built above.
        __root = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("handle", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("supportEmail", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("supportLocales", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))).build(), new CompiledField.Builder("developerName", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("embedded", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("description", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("apiKey", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("mobileFramelessModeEnabled", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("shopifyDeveloped", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("icon", new CompiledNotNullType(Image.Companion.getType())).selections(iconSelections).build()});
    }

    private ApplicationSelections() {
    }

    /**
     * Returns the list built at class load, the same instance on every call.
     */
    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
