/*
 * Builds, once at class load, a fixed tree of Apollo compiled selections that describes every
 * field the smart-grid tiles query reads for one location. The static initializer assembles the
 * tree from the leaves upward: each small selection list is stored in a static field before any
 * parent list that nests it is built, and the last list built becomes the root. The root selects a
 * location by id, then a page of its smart-grid tiles. Each tile's polymorphic resource branches
 * into one inline fragment per concrete type. Callers reach the tree only through the shared
 * instance's root getter, and the query must supply the variables locationId, first, after,
 * locale, activeProductsOnly and appIconSize.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.ApplicationSelections;
import com.admin.fragment.selections.MoneyV2Selections;
import com.admin.type.App;
import com.admin.type.AppInstallation;
import com.admin.type.Decimal;
import com.admin.type.DiscountRedeemCode;
import com.admin.type.DiscountRedeemCodeConnection;
import com.admin.type.DiscountRedeemCodeEdge;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.Location;
import com.admin.type.MoneyV2;
import com.admin.type.PageInfo;
import com.admin.type.SmartGridDiscountValue;
import com.admin.type.SmartGridFulfillmentType;
import com.admin.type.SmartGridShortcutType;
import com.admin.type.SmartGridStyleOverrideType;
import com.admin.type.SmartGridTile;
import com.admin.type.SmartGridTileConnection;
import com.admin.type.SmartGridTileEdge;
import com.admin.type.SmartGridTileResource;
import com.admin.type.Translation;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only immutable static selection lists and a private constructor, so the one shared
 * instance is the only object of this class and carries no state of its own.
 */
public final class GetSmartGridTilesQuerySelections {
    /**
     * Singleton exposed so callers can read the root selections; it is assigned first in the
     * static block, before any list is built.
     */
    @NotNull
    public static final GetSmartGridTilesQuerySelections INSTANCE;
    @NotNull
    private static final List<CompiledSelection> __onProduct;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridShortcut;
    @NotNull
    private static final List<CompiledSelection> __translations;
    @NotNull
    private static final List<CompiledSelection> __image;
    @NotNull
    private static final List<CompiledSelection> __onCollection;
    @NotNull
    private static final List<CompiledSelection> __app;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridCartPromotion;
    @NotNull
    private static final List<CompiledSelection> __installation;
    @NotNull
    private static final List<CompiledSelection> __app1;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridEmbeddedApp;
    @NotNull
    private static final List<CompiledSelection> __app2;
    @NotNull
    private static final List<CompiledSelection> __onPosUiExtension;
    @NotNull
    private static final List<CompiledSelection> __app3;
    @NotNull
    private static final List<CompiledSelection> __onPosLink;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridFulfillment;
    @NotNull
    private static final List<CompiledSelection> __amount;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridDiscountFixedAmountValue;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridDiscountPercentValue;
    /**
     * The field lists for the three discount-code kinds (basic, buy-x-get-y, free shipping) are
     * built separately with identical contents, so each fragment owns its own chain of node, edges
     * and codes lists.
     */
    @NotNull
    private static final List<CompiledSelection> __node1;
    @NotNull
    private static final List<CompiledSelection> __edges1;
    @NotNull
    private static final List<CompiledSelection> __codes;
    @NotNull
    private static final List<CompiledSelection> __onDiscountCodeBasic;
    @NotNull
    private static final List<CompiledSelection> __node2;
    @NotNull
    private static final List<CompiledSelection> __edges2;
    @NotNull
    private static final List<CompiledSelection> __codes1;
    @NotNull
    private static final List<CompiledSelection> __onDiscountCodeBxgy;
    @NotNull
    private static final List<CompiledSelection> __node3;
    @NotNull
    private static final List<CompiledSelection> __edges3;
    @NotNull
    private static final List<CompiledSelection> __codes2;
    @NotNull
    private static final List<CompiledSelection> __onDiscountCodeFreeShipping;
    @NotNull
    private static final List<CompiledSelection> __discount;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridDiscount;
    @NotNull
    private static final List<CompiledSelection> __onLinkTile;
    @NotNull
    private static final List<CompiledSelection> __app4;
    @NotNull
    private static final List<CompiledSelection> __onRetailProductRecommendation;
    @NotNull
    private static final List<CompiledSelection> __amount1;
    @NotNull
    private static final List<CompiledSelection> __onSmartGridFee;
    @NotNull
    private static final List<CompiledSelection> __resource;
    /**
     * Selections applied to each smart-grid tile node: its identity, grid placement, resource and
     * optional style override.
     */
    @NotNull
    private static final List<CompiledSelection> __node;
    @NotNull
    private static final List<CompiledSelection> __edges;
    @NotNull
    private static final List<CompiledSelection> __pageInfo;
    @NotNull
    private static final List<CompiledSelection> __smartGridTiles;
    @NotNull
    private static final List<CompiledSelection> __location;
    /**
     * Top of the tree, built last because it nests the location selections, which nest everything
     * else.
     */
    @NotNull
    private static final List<CompiledSelection> __root;

    static {
        // The instance is created inside the initializer so that INSTANCE is set by the time any
        // other class asks for the root.
        final GetSmartGridTilesQuerySelections instance = new GetSmartGridTilesQuerySelections();
        INSTANCE = instance;
        // A Product resource contributes only its non-null id; all other product details are left
        // out of this query.
        List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledField.Builder(
                "id", new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build());
        __onProduct = selections;
        selections = CollectionsKt.listOf(new CompiledField.Builder(
                "shortcutType", new CompiledNotNullType(SmartGridShortcutType.Companion.getType())
        ).build());
        __onSmartGridShortcut = selections;
        // Translation entries are key/value pairs where the key is non-null but the value may be
        // null, so readers must handle a missing translated string.
        selections = CollectionsKt.listOf(new CompiledField[]{new com.apollographql.apollo3.api.CompiledField
                .Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new com.apollographql.apollo3.api.CompiledField
                .Builder("value", GraphQLString.Companion.getType()).build()});
        __translations = selections;

        // The icon image is bounded by the same appIconSize variable on both axes and is requested
        // as PNG. For example, appIconSize = 64 asks for a PNG that fits inside a 64 by 64 box.
        CompiledArgument[] arguments = new CompiledArgument[]{(new CompiledArgument.Builder(
                "maxHeight", new CompiledVariable("appIconSize")
        )).build(), (new CompiledArgument.Builder(
                "maxWidth", new CompiledVariable("appIconSize")
        )).build(), (new CompiledArgument.Builder(
                "preferredContentType", "PNG"
        )).build()};
        // Only the transformed source URL of the image is read, using the size arguments above;
        // the image field itself is nullable, so a collection without an image yields null here
        // rather than a URL.
        selections = CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledField
                .Builder(
                "transformedSrc", new CompiledNotNullType(URL_.Companion.getType())
        ).arguments(CollectionsKt.listOf(arguments)).build());
        __image = selections;

        // Collection resources read their title under the alias collectionTitle, so it has its own
        // response key separate from the other tile types that also select a title. The
        // translations use the locale variable, and the count of products on the current
        // publication is filtered by the activeProductsOnly variable.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "id", new CompiledNotNullType(GraphQLID.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "title", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).alias("collectionTitle").build(), (new CompiledField.Builder(
                "translations", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType())))
        )).arguments(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledArgument
                .Builder("locale", new CompiledVariable("locale")).build())).selections(__translations).build(), (new CompiledField.Builder(
                "productsCount", new CompiledNotNullType(GraphQLInt.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "productsOnCurrentPublicationCount", new CompiledNotNullType(GraphQLInt.Companion.getType())
        )).arguments(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledArgument
                .Builder("activeOnly", new com.apollographql.apollo3.api.CompiledVariable("activeProductsOnly")).build())).build(), (new CompiledField.Builder(
                "image", Image.Companion.getType()
        )).selections(__image).build(), (new CompiledField.Builder(
                "publishedOnCurrentPublication", new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        )).build()});
        __onCollection = selections;
        // The app selection asks for __typename so the runtime can check the concrete type against
        // the App fragment, whose fields come from the shared ApplicationSelections root and are
        // not repeated here.
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "App", CollectionsKt.listOf(new String[]{"App"})
        )).selections(ApplicationSelections.INSTANCE.get__root()).build()});
        __app = selections;
        // A cart-promotion tile exposes only its non-null app, read with the shared App fragment.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "app", new CompiledNotNullType(App.Companion.getType())
        )).selections(__app).build());
        __onSmartGridCartPromotion = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "launchUrl", new CompiledNotNullType(URL_.Companion.getType())
        )).build());
        __installation = selections;
        // Embedded-app tiles also read the app's installation, and from it only the launch URL.
        // The installation is nullable, so an app without an installation gives no launch URL.
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "App", CollectionsKt.listOf(new String[]{"App"})
        )).selections(ApplicationSelections.INSTANCE.get__root()).build(), (new CompiledField.Builder(
                "installation", AppInstallation.Companion.getType()
        )).selections(__installation).build()});
        __app1 = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "app", new CompiledNotNullType(App.Companion.getType())
        )).selections(__app1).build());
        __onSmartGridEmbeddedApp = selections;
        // Same __typename plus App fragment pair as the other app lists, kept as a separate list
        // for the POS UI extension branch.
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "App", CollectionsKt.listOf(new String[]{"App"})
        )).selections(ApplicationSelections.INSTANCE.get__root()).build()});
        __app2 = selections;
        // A POS UI extension tile pairs its app with a non-null registration UUID string.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "app", new CompiledNotNullType(App.Companion.getType())
        )).selections(__app2).build(), (new CompiledField.Builder(
                "registrationUuid", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build()});
        __onPosUiExtension = selections;
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "App", CollectionsKt.listOf(new String[]{"App"})
        )).selections(ApplicationSelections.INSTANCE.get__root()).build()});
        __app3 = selections;
        // POS link tiles carry their app plus non-null link text, URL and uuid, all of which must
        // be present in the response.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "app", new CompiledNotNullType(App.Companion.getType())
        )).selections(__app3).build(), (new CompiledField.Builder(
                "text", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "url", new CompiledNotNullType(URL_.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "uuid", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build()});
        __onPosLink = selections;
        // Fulfillment tiles read an integer badge value and an enum fulfillment type, both
        // non-null.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "badgeValue", new CompiledNotNullType(GraphQLInt.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "fulfillmentType", new CompiledNotNullType(SmartGridFulfillmentType.Companion.getType())
        )).build()});
        __onSmartGridFulfillment = selections;
        // Money amounts are read through the shared MoneyV2 fragment, with __typename included so
        // the fragment's type condition can be matched.
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "MoneyV2", CollectionsKt.listOf(new String[]{"MoneyV2"})
        )).selections(MoneyV2Selections.INSTANCE.get__root()).build()});
        __amount = selections;
        // A fixed-amount discount value is a non-null MoneyV2 read through the fragment list just
        // built.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "amount", new CompiledNotNullType(MoneyV2.Companion.getType())
        )).selections(__amount).build());
        __onSmartGridDiscountFixedAmountValue = selections;
        // A percent discount value is a single non-null Decimal; its scale (fraction or whole
        // percent) is not fixed by this selection.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "percentage", new CompiledNotNullType(Decimal.Companion.getType())
        )).build());
        __onSmartGridDiscountPercentValue = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "code", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build());
        __node1 = selections;
        // Each redeem-code edge yields its node's code string, and nothing else about the code is
        // read.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "node", new CompiledNotNullType(DiscountRedeemCode.Companion.getType())
        )).selections(__node1).build());
        __edges1 = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(
                DiscountRedeemCodeEdge.Companion.getType())))
        )).selections(__edges1).build());
        __codes = selections;

        // The argument first = 1 caps the connection at one code, so each basic discount shows at
        // most its first redeem code.
        arguments = new CompiledArgument[]{(new CompiledArgument.Builder(
                "first", (Integer) 1)).build()};
        // The codes connection is aliased basicCodes so its result does not share a response key
        // with the codes fields in the buy-x-get-y and free-shipping fragments.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "codes", new CompiledNotNullType(DiscountRedeemCodeConnection.Companion.getType())
        )).alias("basicCodes").arguments(CollectionsKt.listOf(arguments)).selections(__codes).build());
        __onDiscountCodeBasic = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "code", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build());
        __node2 = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "node", new CompiledNotNullType(DiscountRedeemCode.Companion.getType())
        )).selections(__node2).build());
        __edges2 = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(
                DiscountRedeemCodeEdge.Companion.getType())))
        )).selections(__edges2).build());
        __codes1 = selections;

        arguments = new CompiledArgument[]{(new CompiledArgument.Builder(
                "first", (Integer) 1)).build()};
        // Same one-code connection as the basic branch, aliased bxgyCodes to give buy-x-get-y
        // discounts their own response key.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "codes", new CompiledNotNullType(DiscountRedeemCodeConnection.Companion.getType())
        )).alias("bxgyCodes").arguments(CollectionsKt.listOf(arguments)).selections(__codes1).build());
        __onDiscountCodeBxgy = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "code", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build());
        __node3 = selections;
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "node", new CompiledNotNullType(DiscountRedeemCode.Companion.getType())
        )).selections(__node3).build());
        __edges3 = selections;

        // Only the arguments are built here; the edges list that follows does not use them, and
        // they are applied to the shippingCodes field after it.
        arguments = new CompiledArgument[]{(new CompiledArgument.Builder(
                "first", (Integer) 1)).build()};
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(
                DiscountRedeemCodeEdge.Companion.getType())))
        )).selections(__edges3).build());
        __codes2 = selections;
        // The free-shipping connection is aliased shippingCodes and limited to one code by the
        // first = 1 arguments built above.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "codes", new CompiledNotNullType(DiscountRedeemCodeConnection.Companion.getType())
        )).alias("shippingCodes").arguments(CollectionsKt.listOf(arguments)).selections(__codes2).build());
        __onDiscountCodeFreeShipping = selections;
        // The discount value is polymorphic: __typename picks which one of the five fragments
        // applies, covering two value shapes (fixed amount, percent) and three discount-code
        // kinds. A response whose type matches none of them yields only the __typename.
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "SmartGridDiscountFixedAmountValue", CollectionsKt.listOf(new String[]{"SmartGridDiscountFixedAmountValue"})
        )).selections(__onSmartGridDiscountFixedAmountValue).build(), (new CompiledFragment.Builder(
                "SmartGridDiscountPercentValue", CollectionsKt.listOf(new String[]{"SmartGridDiscountPercentValue"})
        )).selections(__onSmartGridDiscountPercentValue).build(), (new CompiledFragment.Builder(
                "DiscountCodeBasic", CollectionsKt.listOf(new String[]{"DiscountCodeBasic"})
        )).selections(__onDiscountCodeBasic).build(), (new CompiledFragment.Builder(
                "DiscountCodeBxgy", CollectionsKt.listOf(new String[]{"DiscountCodeBxgy"})
        )).selections(__onDiscountCodeBxgy).build(), (new CompiledFragment.Builder(
                "DiscountCodeFreeShipping", CollectionsKt.listOf(new String[]{"DiscountCodeFreeShipping"})
        )).selections(__onDiscountCodeFreeShipping).build()});
        __discount = selections;
        // Discount tiles read a nullable title aliased discountTitle; the alias keeps it apart
        // from the non-null title in the collection, link and fee branches. The discount itself
        // may also be null.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "title", GraphQLString.Companion.getType()
        )).alias("discountTitle").build(), (new CompiledField.Builder(
                "discount", SmartGridDiscountValue.Companion.getType()
        )).selections(__discount).build()});
        __onSmartGridDiscount = selections;
        // Link tiles alias their non-null title to linkTitle and read a non-null URL.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "title", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).alias("linkTitle").build(), (new CompiledField.Builder(
                "url", new CompiledNotNullType(URL_.Companion.getType())
        )).build()});
        __onLinkTile = selections;
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "App", CollectionsKt.listOf(new String[]{"App"})
        )).selections(ApplicationSelections.INSTANCE.get__root()).build()});
        __app4 = selections;
        // Product recommendation tiles read their app through the App fragment, plus a non-null
        // API URL.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "app", new CompiledNotNullType(App.Companion.getType())
        )).selections(__app4).build(), (new CompiledField.Builder(
                "appApiUrl", new CompiledNotNullType(URL_.Companion.getType())
        )).build()});
        __onRetailProductRecommendation = selections;
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "MoneyV2", CollectionsKt.listOf(new String[]{"MoneyV2"})
        )).selections(MoneyV2Selections.INSTANCE.get__root()).build()});
        __amount1 = selections;
        // Fee tiles read title, taxable flag and amount unaliased; the amount is fetched through
        // its own copy of the MoneyV2 fragment list.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "title", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "taxable", new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "amount", new CompiledNotNullType(MoneyV2.Companion.getType())
        )).selections(__amount1).build()});
        __onSmartGridFee = selections;
        // The tile resource is a union-like field: __typename tells the runtime which of the
        // twelve inline fragments to apply. Each fragment names exactly one type condition and
        // points at the list built for it earlier, so all of those lists must already be assigned
        // here.
        selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(
                "__typename", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledFragment.Builder(
                "Product", CollectionsKt.listOf(new String[]{"Product"})
        )).selections(__onProduct).build(), (new CompiledFragment.Builder(
                "SmartGridShortcut", CollectionsKt.listOf(new String[]{"SmartGridShortcut"})
        )).selections(__onSmartGridShortcut).build(), (new CompiledFragment.Builder(
                "Collection", CollectionsKt.listOf(new String[]{"Collection"})
        )).selections(__onCollection).build(), (new CompiledFragment.Builder(
                "SmartGridCartPromotion", CollectionsKt.listOf(new String[]{"SmartGridCartPromotion"})
        )).selections(__onSmartGridCartPromotion).build(), (new CompiledFragment.Builder(
                "SmartGridEmbeddedApp", CollectionsKt.listOf(new String[]{"SmartGridEmbeddedApp"})
        )).selections(__onSmartGridEmbeddedApp).build(), (new CompiledFragment.Builder(
                "PosUiExtension", CollectionsKt.listOf(new String[]{"PosUiExtension"})
        )).selections(__onPosUiExtension).build(), (new CompiledFragment.Builder(
                "PosLink", CollectionsKt.listOf(new String[]{"PosLink"})
        )).selections(__onPosLink).build(), (new CompiledFragment.Builder(
                "SmartGridFulfillment", CollectionsKt.listOf(new String[]{"SmartGridFulfillment"})
        )).selections(__onSmartGridFulfillment).build(), (new CompiledFragment.Builder(
                "SmartGridDiscount", CollectionsKt.listOf(new String[]{"SmartGridDiscount"})
        )).selections(__onSmartGridDiscount).build(), (new CompiledFragment.Builder(
                "LinkTile", CollectionsKt.listOf(new String[]{"LinkTile"})
        )).selections(__onLinkTile).build(), (new CompiledFragment.Builder(
                "RetailProductRecommendation", CollectionsKt.listOf(new String[]{"RetailProductRecommendation"})
        )).selections(__onRetailProductRecommendation).build(), (new CompiledFragment.Builder(
                "SmartGridFee", CollectionsKt.listOf(new String[]{"SmartGridFee"})
        )).selections(__onSmartGridFee).build()});
        __resource = selections;
        // Every tile carries a non-null id, page and position that fix its spot in the grid.
        // Resource and styleOverride are nullable, so a tile may come back with no content or
        // style.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "id", new CompiledNotNullType(GraphQLID.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "page", new CompiledNotNullType(GraphQLInt.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "position", new CompiledNotNullType(GraphQLInt.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "resource", SmartGridTileResource.Companion.getType()
        )).selections(__resource).build(), (new CompiledField.Builder(
                "styleOverride", SmartGridStyleOverrideType.Companion.getType()
        )).build()});
        __node = selections;
        // Each edge returns a cursor alongside the tile; the caller passes a cursor back as the
        // after variable to continue the listing from that tile.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "cursor", new CompiledNotNullType(GraphQLString.Companion.getType())
        )).build(), (new CompiledField.Builder(
                "node", new CompiledNotNullType(SmartGridTile.Companion.getType())
        )).selections(__node).build()});
        __edges = selections;
        // Only hasNextPage is read from the page info, which is enough to decide whether another
        // request is needed.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "hasNextPage", new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        )).build());
        __pageInfo = selections;
        // The connection returns edges plus page info, following the Relay cursor pattern. For
        // example, with first = 20 and after = null the first 20 tiles come back; if hasNextPage
        // is true, the next request passes the last edge's cursor as after.
        selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(
                "edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SmartGridTileEdge.Companion.getType())))
        )).selections(__edges).build(), (new CompiledField.Builder(
                "pageInfo", new CompiledNotNullType(PageInfo.Companion.getType())
        )).selections(__pageInfo).build()});
        __smartGridTiles = selections;
        // Page size and start position are supplied by the caller through the first and after
        // variables rather than fixed here, unlike the constant first = 1 used for discount codes.
        arguments = new CompiledArgument[]{(new CompiledArgument.Builder(
                "after", new CompiledVariable("after"))
        ).build(), (new CompiledArgument.Builder(
                "first", new CompiledVariable("first"))
        ).build()};
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "smartGridTiles", new CompiledNotNullType(SmartGridTileConnection.Companion.getType())
        )).arguments(CollectionsKt.listOf(arguments)).selections(__smartGridTiles).build());
        __location = selections;
        // The root selects the location matching the locationId variable. The location type is
        // nullable, so an unknown id gives a null location and therefore no tiles.
        selections = CollectionsKt.listOf((new CompiledField.Builder(
                "location", Location.Companion.getType()
        )).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("locationId")).build())).selections(__location).build());
        __root = selections;
    }

    /**
     * Private so the static INSTANCE stays the only instance.
     */
    private GetSmartGridTilesQuerySelections() {}

    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }
}
