/*
 * Builds, once when the class loads, the Apollo compiled selection tree for a query that reads a
 * shop's UI extensions. The root selects shop, shop selects extensions filtered by two query
 * variables, and each extension selects its app, its extension point targets, identifiers, script
 * URL, config and optional metadata. The static block assigns the leaf lists before the lists that
 * embed them, because each parent field takes its child list when it is built. Callers reach the
 * finished tree only through get__root on the single INSTANCE.
 */
package com.admin.queries.selections;

import com.admin.type.App;
import com.admin.type.Extension;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.JSON;
import com.admin.type.Shop;
import com.admin.type.URL_;
import com.admin.type.UiExtensionsExtensionPoint;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the selection lists as static constants. The private constructor leaves INSTANCE as the
 * only object.
 */
public final class UIExtensionsQuerySelections {
    @NotNull
    public static final UIExtensionsQuerySelections INSTANCE = new UIExtensionsQuerySelections();
    @NotNull
    private static final List<CompiledSelection> __icon;
    @NotNull
    private static final List<CompiledSelection> __app;
    @NotNull
    private static final List<CompiledSelection> __extensionPoints;
    @NotNull
    private static final List<CompiledSelection> __extensions;
    @NotNull
    private static final List<CompiledSelection> __shop;
    @NotNull
    private static final List<CompiledSelection> __root;

    static {
        // The URL_ type is kept in a local because both the icon url and the extension scriptUrl
        // use it.
        URL_.Companion companion = URL_.Companion;
        // One iconSize variable feeds both bounds of the transform argument. For example, iconSize
        // 64 sends maxWidth 64 and maxHeight 64.
        List<CompiledArgument> listOf = CollectionsKt.listOf(new CompiledArgument.Builder("transform", MapsKt.mapOf(TuplesKt.to("maxWidth", new CompiledVariable("iconSize")), TuplesKt.to("maxHeight", new CompiledVariable("iconSize")))).build());
        __icon = CollectionsKt.listOf(new CompiledField.Builder("url", new CompiledNotNullType(companion.getType())).arguments(listOf).build());
        CompiledField.Builder builder = new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType()));
        GraphQLString.Companion companion2 = GraphQLString.Companion;
        CompiledField.Builder builder2 = new CompiledField.Builder("title", new CompiledNotNullType(companion2.getType()));
        // Of the five app fields, only description is not wrapped in CompiledNotNullType, so it is
        // the one that may come back null.
        CompiledField build = new CompiledField.Builder("description", companion2.getType()).build();
        // The icon field embeds __icon, so __icon has to be assigned above this line. Java rejects
        // reading a blank static final before it is assigned.
        __app = CollectionsKt.listOf(new CompiledField[]{builder.build(), builder2.build(), build, new CompiledField.Builder("icon", new CompiledNotNullType(Image.Companion.getType())).selections(__icon).build(), new CompiledField.Builder("shopifyDeveloped", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build()});
        __extensionPoints = CollectionsKt.listOf(new CompiledField.Builder("target", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
        CompiledField.Builder builder3 = new CompiledField.Builder("app", new CompiledNotNullType(App.Companion.getType()));
        // extensionPoints is a non-null list whose items are also non-null. context, apiVersion,
        // name and description are the nullable fields of an extension.
        __extensions = CollectionsKt.listOf(new CompiledField[]{builder3.selections(__app).build(), new CompiledField.Builder("extensionPoints", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(UiExtensionsExtensionPoint.Companion.getType())))).selections(__extensionPoints).build(), new CompiledField.Builder("registrationUuid", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("uuid", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("context", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("scriptUrl", new CompiledNotNullType(companion.getType())).build(), new CompiledField.Builder("config", new CompiledNotNullType(JSON.Companion.getType())).build(), new CompiledField.Builder("apiVersion", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("name", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("description", GraphQLString.Companion.getType()).build()});
        // Both arguments are bound to operation variables of the same names, group and
        // specificationIdentifier. The field returns a non-null list of non-null extensions.
        __shop = CollectionsKt.listOf(new CompiledField.Builder("extensions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Extension.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("group", new CompiledVariable("group")).build(), new CompiledArgument.Builder("specificationIdentifier", new CompiledVariable("specificationIdentifier")).build()})).selections(__extensions).build());
        // This is the top of the tree and must be assigned last, since it embeds __shop, which
        // embeds __extensions, which embeds __app.
        __root = CollectionsKt.listOf(new CompiledField.Builder("shop", new CompiledNotNullType(Shop.Companion.getType())).selections(__shop).build());
    }

    private UIExtensionsQuerySelections() {
    }

    /**
     * Returns the same shared list to every caller.
     */
    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
