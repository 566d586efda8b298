/*
 * Describes, as nested Apollo compiled selection lists, the full field tree a product query
 * requests: from retailPrivateData down through a publication's products, each product's variants
 * and each variant's inventory item and stock quantities. The static block builds the lists
 * bottom-up, so each parent field can pass an already assigned child list to selections(...). Only
 * the top list is exposed, through get__root on the single INSTANCE. Several fields read query
 * variables: locationId scopes products, pricing and inventory, and locale picks translations. The
 * booleans includeTranslations, catalogsBetaEnabled and includeBundlesData decide whether
 * conditional fields are requested at all.
 */
package com.admin.queries.selections;

import com.admin.type.App;
import com.admin.type.AppOwnership;
import com.admin.type.CurrencyCode;
import com.admin.type.DateTime;
import com.admin.type.Decimal;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.InventoryItem;
import com.admin.type.InventoryLevel;
import com.admin.type.InventoryQuantity;
import com.admin.type.Money;
import com.admin.type.MoneyV2;
import com.admin.type.Product;
import com.admin.type.ProductConnection;
import com.admin.type.ProductContextualPricing;
import com.admin.type.ProductEdge;
import com.admin.type.ProductOption;
import com.admin.type.ProductPriceRangeV2;
import com.admin.type.ProductSectionOwnership;
import com.admin.type.ProductVariant;
import com.admin.type.ProductVariantConnection;
import com.admin.type.ProductVariantContextualPricing;
import com.admin.type.ProductVariantEdge;
import com.admin.type.ProductVariantInventoryPolicy;
import com.admin.type.Publication;
import com.admin.type.RetailPrivateData;
import com.admin.type.SelectedOption;
import com.admin.type.Translation;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledCondition;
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
 * Holds only static, immutable-by-construction selection data; nothing here changes after class
 * initialization, so the same lists can be shared by every execution of the query.
 */
public final class BulkImportProductsQuerySelections {
    /**
     * Sole instance, created before the static block runs; the private constructor does no work,
     * so creating it early does not depend on any selection list being ready.
     */
    @NotNull
    public static final BulkImportProductsQuerySelections INSTANCE = new BulkImportProductsQuerySelections();
    /**
     * Selection for a product's lowest variant price: a non-null Decimal amount and a non-null
     * CurrencyCode.
     */
    @NotNull
    private static final List<CompiledSelection> __minVariantPrice;
    @NotNull
    private static final List<CompiledSelection> __maxVariantPrice;
    /**
     * Groups the lowest and highest variant prices as two non-null MoneyV2 objects, each with its
     * own amount and currency list.
     */
    @NotNull
    private static final List<CompiledSelection> __priceRangeV2;
    /**
     * The amount and currency shape recurs in several fields below; each parent field gets its own
     * list rather than a shared one, so editing one leaves the others as they are.
     */
    @NotNull
    private static final List<CompiledSelection> __price;
    @NotNull
    private static final List<CompiledSelection> __minVariantPricing;
    @NotNull
    private static final List<CompiledSelection> __price1;
    @NotNull
    private static final List<CompiledSelection> __maxVariantPricing;
    /**
     * Product-level contextual pricing, sent only when catalogsBetaEnabled is true.
     */
    @NotNull
    private static final List<CompiledSelection> __contextualPricing;
    /**
     * Product translations: key is non-null, while value and updatedAt may come back null.
     */
    @NotNull
    private static final List<CompiledSelection> __translations;
    @NotNull
    private static final List<CompiledSelection> __featuredImage;
    @NotNull
    private static final List<CompiledSelection> __translations1;
    @NotNull
    private static final List<CompiledSelection> __options;
    @NotNull
    private static final List<CompiledSelection> __app;
    /**
     * Per-component app owner data under sectionOwnership, requested only with includeBundlesData.
     */
    @NotNull
    private static final List<CompiledSelection> __componentsSection;
    @NotNull
    private static final List<CompiledSelection> __sectionOwnership;
    @NotNull
    private static final List<CompiledSelection> __price3;
    @NotNull
    private static final List<CompiledSelection> __compareAtPrice1;
    /**
     * Variant-level contextual pricing: a non-null price and a nullable compareAtPrice.
     */
    @NotNull
    private static final List<CompiledSelection> __contextualPricing1;
    @NotNull
    private static final List<CompiledSelection> __translations2;
    @NotNull
    private static final List<CompiledSelection> __image;
    @NotNull
    private static final List<CompiledSelection> __selectedOptions;
    /**
     * Name and count pairs for the stock states named in the inventoryLevel field's names
     * argument.
     */
    @NotNull
    private static final List<CompiledSelection> __quantities;
    @NotNull
    private static final List<CompiledSelection> __inventoryLevel;
    @NotNull
    private static final List<CompiledSelection> __inventoryItem;
    /**
     * Selection applied to every variant node under a product's variants connection.
     */
    @NotNull
    private static final List<CompiledSelection> __node1;
    @NotNull
    private static final List<CompiledSelection> __edges1;
    @NotNull
    private static final List<CompiledSelection> __variants;
    @NotNull
    private static final List<CompiledSelection> __node;
    /**
     * Edges of the products connection; each edge carries exactly one non-null product node.
     */
    @NotNull
    private static final List<CompiledSelection> __edges;
    @NotNull
    private static final List<CompiledSelection> __products;
    @NotNull
    private static final List<CompiledSelection> __publication;
    @NotNull
    private static final List<CompiledSelection> __retailPrivateData;
    /**
     * Top-level selection handed to the query executor; every other list is reachable only by
     * nesting from here.
     */
    @NotNull
    private static final List<CompiledSelection> __root;

    /**
     * Returns the root list built in the static block. Because the class is initialized before
     * this method can run, the list is fully assembled by the time a caller sees it.
     */
    @NotNull
    public final List<CompiledSelection> get__root() {
        return __root;
    }

    /**
     * Private so that INSTANCE stays the only object of this type.
     */
    private BulkImportProductsQuerySelections() {
    }

    static {
        // Leaf lists come first: Java static fields start as null, so a parent built before its
        // child would capture null in selections(...). The order from here down to __root must
        // stay leaf-to-root.
        __minVariantPrice = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
                new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});

        __maxVariantPrice = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
                new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});

        // Both prices are non-null MoneyV2 objects, so the server must return both even when a
        // product has a single variant.
        __priceRangeV2 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("minVariantPrice", new CompiledNotNullType(MoneyV2.Companion.getType()))
                        .selections(__minVariantPrice).build(),
                new CompiledField.Builder("maxVariantPrice", new CompiledNotNullType(MoneyV2.Companion.getType()))
                        .selections(__maxVariantPrice).build()});

        // Leaf for the price inside the lowest-variant contextual pricing; used only by
        // __minVariantPricing.
        __price = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
                new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});

        // A single non-null price object; unlike the variant-level pricing there is no
        // compareAtPrice here.
        __minVariantPricing = CollectionsKt.listOf(
                new CompiledField.Builder("price", new CompiledNotNullType(MoneyV2.Companion.getType()))
                        .selections(__price).build());

        // Same amount and currency shape as __price, kept separate for the highest-variant
        // pricing.
        __price1 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
                new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});

        __maxVariantPricing = CollectionsKt.listOf(
                new CompiledField.Builder("price", new CompiledNotNullType(MoneyV2.Companion.getType()))
                        .selections(__price1).build());

        // Both entries use the bare ProductVariantContextualPricing type, without a not-null
        // wrapper, so either may be null in the response even when the enclosing field is present.
        __contextualPricing = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("minVariantPricing", ProductVariantContextualPricing.Companion.getType())
                        .selections(__minVariantPricing).build(),
                new CompiledField.Builder("maxVariantPricing", ProductVariantContextualPricing.Companion.getType())
                        .selections(__maxVariantPricing).build()});

        // Three scalar leaves. Only key is wrapped as non-null; value and updatedAt may be absent
        // for a given locale.
        __translations = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("value", GraphQLString.Companion.getType()).build(),
                new CompiledField.Builder("updatedAt", DateTime.Companion.getType()).build()});

        // The image id is nullable. transformedSrc is requested with the literal argument maxWidth
        // 300, which is fixed in the query and does not come from a variable.
        __featuredImage = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", GraphQLID.Companion.getType()).build(),
                new CompiledField.Builder("transformedSrc", new CompiledNotNullType(URL_.Companion.getType()))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("maxWidth", Integer.valueOf(300)).build()))
                        .build()});

        // Translation selection for product options, identical in shape to the product
        // translations but owned by the options field.
        __translations1 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("value", GraphQLString.Companion.getType()).build(),
                new CompiledField.Builder("updatedAt", DateTime.Companion.getType()).build()});

        // Options carry non-null id and name plus a non-null list of non-null value strings. Their
        // translations use the same includeTranslations gate and locale variable as the product's
        // translations; a CompiledCondition with inverted set to false acts like @include(if:
        // $includeTranslations).
        __options = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
                new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("values",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))).build(),
                new CompiledField.Builder("translations",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType()))))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeTranslations", false)))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build()))
                        .selections(__translations1).build()});

        // App owner details: id, title and a boolean flag, all declared non-null.
        __app = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
                new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("shopifyDeveloped", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build()});

        // Each component section entry must name a non-null app.
        __componentsSection = CollectionsKt.listOf(
                new CompiledField.Builder("app", new CompiledNotNullType(App.Companion.getType()))
                        .selections(__app).build());

        // componentsSection is a non-null list of non-null AppOwnership entries; an empty list is
        // valid, but no null element is.
        __sectionOwnership = CollectionsKt.listOf(
                new CompiledField.Builder("componentsSection",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(AppOwnership.Companion.getType()))))
                        .selections(__componentsSection).build());

        // Price leaf for variant contextual pricing; price3 pairs with compareAtPrice1 below.
        __price3 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
                new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});

        // Compare-at amount and currency; only fetched when the enclosing compareAtPrice object is
        // non-null.
        __compareAtPrice1 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(),
                new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build()});

        // Two MoneyV2 fields that differ only in nullability: price is required, compareAtPrice
        // may be null when a variant has no compare-at value.
        __contextualPricing1 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("price", new CompiledNotNullType(MoneyV2.Companion.getType()))
                        .selections(__price3).build(),
                new CompiledField.Builder("compareAtPrice", MoneyV2.Companion.getType())
                        .selections(__compareAtPrice1).build()});

        // Variant translation leaves, separate from the product and option copies, so each can
        // change alone.
        __translations2 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("key", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("value", GraphQLString.Companion.getType()).build(),
                new CompiledField.Builder("updatedAt", DateTime.Companion.getType()).build()});

        // url is requested with an object literal argument: transform becomes {maxWidth: 100},
        // built with mapOf so the serializer writes it as an input object rather than a scalar.
        __image = CollectionsKt.listOf(
                new CompiledField.Builder("url", new CompiledNotNullType(URL_.Companion.getType()))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("transform",
                                MapsKt.mapOf(TuplesKt.to("maxWidth", Integer.valueOf(100)))).build()))
                        .build());

        // Each selected option is a non-null name and value pair describing one choice that
        // defines the variant.
        __selectedOptions = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("value", new CompiledNotNullType(GraphQLString.Companion.getType())).build()});

        // Both name and quantity are non-null, so every entry returned for the requested names has
        // a numeric count.
        __quantities = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("quantity", new CompiledNotNullType(GraphQLInt.Companion.getType())).build()});

        // quantities takes a literal list argument naming five stock states: reserved, committed,
        // on_hand, incoming and available. Adding a state means editing this list; the response
        // holds one name and quantity pair per entry the server returns.
        __inventoryLevel = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
                new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(),
                new CompiledField.Builder("quantities",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(InventoryQuantity.Companion.getType()))))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("names",
                                CollectionsKt.listOf(new String[]{"reserved", "committed", "on_hand", "incoming", "available"})).build()))
                        .selections(__quantities).build()});

        // inventoryLevel is nullable and scoped by the locationId variable, so a variant's item
        // can return null when it has no level at that location. id and tracked are still
        // required.
        __inventoryItem = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
                new CompiledField.Builder("tracked", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
                new CompiledField.Builder("inventoryLevel", InventoryLevel.Companion.getType())
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId",
                                new CompiledVariable("locationId")).build()))
                        .selections(__inventoryLevel).build()});

        // Variant node fields. price and compareAtPrice here are Money scalars with no
        // sub-selection, unlike the MoneyV2 objects under contextualPricing. Three fields are
        // conditional: contextualPricing on catalogsBetaEnabled, translations on
        // includeTranslations, and requiresComponents on includeBundlesData. Any of them can be
        // missing from a response even though their types are non-null when present.
        __node1 = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
                new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("price", new CompiledNotNullType(Money.Companion.getType())).build(),
                new CompiledField.Builder("compareAtPrice", Money.Companion.getType()).build(),
                new CompiledField.Builder("contextualPricing", new CompiledNotNullType(ProductVariantContextualPricing.Companion.getType()))
                        .condition(CollectionsKt.listOf(new CompiledCondition("catalogsBetaEnabled", false)))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("context",
                                MapsKt.mapOf(TuplesKt.to("locationId", new CompiledVariable("locationId")))).build()))
                        .selections(__contextualPricing1).build(),
                new CompiledField.Builder("translations",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType()))))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeTranslations", false)))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build()))
                        .selections(__translations2).build(),
                new CompiledField.Builder("displayName", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("barcode", GraphQLString.Companion.getType()).build(),
                new CompiledField.Builder("sku", GraphQLString.Companion.getType()).build(),
                new CompiledField.Builder("createdAt", new CompiledNotNullType(DateTime.Companion.getType())).build(),
                new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(),
                new CompiledField.Builder("taxable", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
                new CompiledField.Builder("image", Image.Companion.getType()).selections(__image).build(),
                new CompiledField.Builder("selectedOptions",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SelectedOption.Companion.getType()))))
                        .selections(__selectedOptions).build(),
                new CompiledField.Builder("position", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("requiresComponents", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(),
                new CompiledField.Builder("inventoryQuantity", GraphQLInt.Companion.getType()).build(),
                new CompiledField.Builder("inventoryPolicy",
                        new CompiledNotNullType(ProductVariantInventoryPolicy.Companion.getType())).build(),
                new CompiledField.Builder("inventoryItem", new CompiledNotNullType(InventoryItem.Companion.getType()))
                        .selections(__inventoryItem).build()});

        // Variant edges carry only their node; no cursor or page info is selected, so the query
        // cannot page through variants.
        __edges1 = CollectionsKt.listOf(
                new CompiledField.Builder("node", new CompiledNotNullType(ProductVariant.Companion.getType()))
                        .selections(__node1).build());

        // variants is selected with no first or after argument here, so how many variants arrive
        // is left to the server.
        __variants = CollectionsKt.listOf(
                new CompiledField.Builder("edges",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantEdge.Companion.getType()))))
                        .selections(__edges1).build());

        // Product node fields. locationId feeds three of them: totalAvailableInventory,
        // hasInStockVariants and the context object of contextualPricing. Five bundle-related
        // fields share the includeBundlesData condition, so they are all sent together or all left
        // out. The variants connection is last and carries the whole variant tree built above.
        __node = CollectionsKt.listOf(new CompiledField[]{
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(),
                new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("description", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("tags",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))).build(),
                new CompiledField.Builder("totalVariants", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("totalInventory", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("totalAvailableInventory", GraphQLInt.Companion.getType())
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId",
                                new CompiledVariable("locationId")).build())).build(),
                new CompiledField.Builder("tracksInventory", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
                new CompiledField.Builder("createdAt", new CompiledNotNullType(DateTime.Companion.getType())).build(),
                new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(),
                new CompiledField.Builder("vendor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("productType", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("isGiftCard", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
                new CompiledField.Builder("priceRangeV2", new CompiledNotNullType(ProductPriceRangeV2.Companion.getType()))
                        .selections(__priceRangeV2).build(),
                new CompiledField.Builder("contextualPricing", new CompiledNotNullType(ProductContextualPricing.Companion.getType()))
                        .condition(CollectionsKt.listOf(new CompiledCondition("catalogsBetaEnabled", false)))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("context",
                                MapsKt.mapOf(TuplesKt.to("locationId", new CompiledVariable("locationId")))).build()))
                        .selections(__contextualPricing).build(),
                new CompiledField.Builder("translations",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType()))))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeTranslations", false)))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build()))
                        .selections(__translations).build(),
                new CompiledField.Builder("featuredImage", Image.Companion.getType()).selections(__featuredImage).build(),
                new CompiledField.Builder("options",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductOption.Companion.getType()))))
                        .selections(__options).build(),
                new CompiledField.Builder("hasOnlyDefaultVariant", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(),
                new CompiledField.Builder("hasVariantWithBundleComponents", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(),
                new CompiledField.Builder("hasVariantsThatRequiresComponents", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(),
                new CompiledField.Builder("maxTotalComponentsQuantities", new CompiledNotNullType(GraphQLInt.Companion.getType()))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(),
                new CompiledField.Builder("minTotalComponentsQuantities", new CompiledNotNullType(GraphQLInt.Companion.getType()))
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(),
                new CompiledField.Builder("sectionOwnership", ProductSectionOwnership.Companion.getType())
                        .condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false)))
                        .selections(__sectionOwnership).build(),
                new CompiledField.Builder("hasInStockVariants", new CompiledNotNullType(GraphQLBoolean.Companion.getType()))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId",
                                new CompiledVariable("locationId")).build())).build(),
                new CompiledField.Builder("variants", new CompiledNotNullType(ProductVariantConnection.Companion.getType()))
                        .selections(__variants).build()});

        // Product edges carry only the node, with no cursor selected.
        __edges = CollectionsKt.listOf(
                new CompiledField.Builder("node", new CompiledNotNullType(Product.Companion.getType()))
                        .selections(__node).build());

        // Non-null list of non-null edges; an empty list is a valid result when a publication has
        // no products.
        __products = CollectionsKt.listOf(
                new CompiledField.Builder("edges",
                        new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductEdge.Companion.getType()))))
                        .selections(__edges).build());

        // products receives the locationId variable directly, on top of the nested fields that use
        // it, so the same value scopes both which products are listed and their per-location data.
        __publication = CollectionsKt.listOf(
                new CompiledField.Builder("products", new CompiledNotNullType(ProductConnection.Companion.getType()))
                        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId",
                                new CompiledVariable("locationId")).build()))
                        .selections(__products).build());

        // publication is non-null, so a missing publication makes the response invalid rather than
        // returning null at this level.
        __retailPrivateData = CollectionsKt.listOf(
                new CompiledField.Builder("publication", new CompiledNotNullType(Publication.Companion.getType()))
                        .selections(__publication).build());

        // Built last because it depends, through __retailPrivateData, on every list assigned
        // above.
        __root = CollectionsKt.listOf(
                new CompiledField.Builder("retailPrivateData", new CompiledNotNullType(RetailPrivateData.Companion.getType()))
                        .selections(__retailPrivateData).build());
    }
}
