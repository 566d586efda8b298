/*
 * Declares, as Apollo compiled selections, which product fields a query reads: identity,
 * timestamps, text and tags, inventory counts, a featured image and paged images, the price range,
 * up to three options, and bundle fields gated by a variable. Each private static list holds the
 * selections of one nested object and is passed to its parent's selections call, so the lists form
 * a tree whose top is the root list from get__root. Java runs static initializers in textual
 * order, so each child list sits above the list that embeds it. Moving a parent above its child
 * would embed null. An operation using this set must declare imageDimension, locationId,
 * firstImages and includeBundlesData.
 */
package com.admin.fragment.selections;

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
import com.admin.type.ImageConnection;
import com.admin.type.ImageEdge;
import com.admin.type.MoneyV2;
import com.admin.type.ProductCategory;
import com.admin.type.ProductOption;
import com.admin.type.ProductPriceRangeV2;
import com.admin.type.ProductSectionOwnership;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductInformationSelections {
  /**
   * Shared singleton that carries no state of its own; callers read the selections through its
   * getter.
   */
  public static final ProductInformationSelections INSTANCE = new ProductInformationSelections();

  /**
   * The category name is non-null, but the category itself may be null because the productCategory
   * field in __root has no CompiledNotNullType wrapper.
   */
  private static final List<CompiledSelection> __productCategory = CollectionsKt.listOf(new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build());

  /**
   * The image id may be null, but transformedSrc may not. maxWidth is bound to the imageDimension
   * variable rather than a literal, so each request picks the width. The shape matches __node but
   * lives in its own list.
   */
  private static final List<CompiledSelection> __featuredImage = CollectionsKt.listOf(new CompiledField.Builder("id", GraphQLID.Companion.getType()).build(), new CompiledField.Builder("transformedSrc", new CompiledNotNullType(URL_.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("maxWidth", new CompiledVariable("imageDimension")).build())).build());

  /**
   * Amount and currency of the lowest variant price; both must be present.
   */
  private static final List<CompiledSelection> __minVariantPrice = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build());

  /**
   * Holds the same two fields as __minVariantPrice in a separate list, so editing one price shape
   * leaves the other unchanged.
   */
  private static final List<CompiledSelection> __maxVariantPrice = CollectionsKt.listOf(new CompiledField.Builder("amount", new CompiledNotNullType(Decimal.Companion.getType())).build(), new CompiledField.Builder("currencyCode", new CompiledNotNullType(CurrencyCode.Companion.getType())).build());

  /**
   * Both ends of the range are non-null money objects. __minVariantPrice and __maxVariantPrice
   * must be initialized above this line, or null would be embedded here.
   */
  private static final List<CompiledSelection> __priceRangeV2 = CollectionsKt.listOf(new CompiledField.Builder("minVariantPrice", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(__minVariantPrice).build(), new CompiledField.Builder("maxVariantPrice", new CompiledNotNullType(MoneyV2.Companion.getType())).selections(__maxVariantPrice).build());

  /**
   * values is a non-null list of non-null strings, so it can be empty but never null and never
   * contains null entries.
   */
  private static final List<CompiledSelection> __options = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("position", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(), new CompiledField.Builder("values", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))).build());

  /**
   * Selections for each image in the images connection. transformedSrc also takes maxWidth from
   * imageDimension, so gallery images and the featured image are requested at the same width.
   */
  private static final List<CompiledSelection> __node = CollectionsKt.listOf(new CompiledField.Builder("id", GraphQLID.Companion.getType()).build(), new CompiledField.Builder("transformedSrc", new CompiledNotNullType(URL_.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("maxWidth", new CompiledVariable("imageDimension")).build())).build());

  /**
   * The node field is aliased to image, so each edge's object arrives under the response key
   * "image" rather than "node", and parsing must read that key.
   */
  private static final List<CompiledSelection> __edges = CollectionsKt.listOf(new CompiledField.Builder("node", new CompiledNotNullType(Image.Companion.getType())).alias("image").selections(__node).build());

  /**
   * edges is a non-null list of non-null edges. How many come back is bounded by the first
   * argument on the images field in __root.
   */
  private static final List<CompiledSelection> __images = CollectionsKt.listOf(new CompiledField.Builder("edges", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ImageEdge.Companion.getType())))).selections(__edges).build());

  /**
   * App id, title and a boolean flag, all non-null.
   */
  private static final List<CompiledSelection> __app = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("shopifyDeveloped", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build());

  /**
   * Each components-section entry carries exactly one non-null app.
   */
  private static final List<CompiledSelection> __componentsSection = CollectionsKt.listOf(new CompiledField.Builder("app", new CompiledNotNullType(App.Companion.getType())).selections(__app).build());

  /**
   * componentsSection is a non-null list of non-null ownership entries, each read through
   * __componentsSection.
   */
  private static final List<CompiledSelection> __sectionOwnership = CollectionsKt.listOf(new CompiledField.Builder("componentsSection", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(AppOwnership.Companion.getType())))).selections(__componentsSection).build());

  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("title", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("createdAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("updatedAt", new CompiledNotNullType(DateTime.Companion.getType())).build(), new CompiledField.Builder("description", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("productType", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("productCategory", ProductCategory.Companion.getType()).selections(__productCategory).build(), new CompiledField.Builder("tags", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))).build(), new CompiledField.Builder("vendor", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("totalAvailableInventory", GraphQLInt.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).build(), new CompiledField.Builder("totalInventory", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(), new CompiledField.Builder("totalVariants", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(), new CompiledField.Builder("featuredImage", Image.Companion.getType()).selections(__featuredImage).build(), new CompiledField.Builder("priceRangeV2", new CompiledNotNullType(ProductPriceRangeV2.Companion.getType())).selections(__priceRangeV2).build(), new CompiledField.Builder("options", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductOption.Companion.getType())))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("first", 3).build())).selections(__options).build(), new CompiledField.Builder("isGiftCard", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("tracksInventory", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("images", new CompiledNotNullType(ImageConnection.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("first", new CompiledVariable("firstImages")).build())).selections(__images).build(), new CompiledField.Builder("hasOnlyDefaultVariant", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("hasInStockVariants", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("locationId", new CompiledVariable("locationId")).build())).build(), new CompiledField.Builder("hasVariantWithBundleComponents", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(), new CompiledField.Builder("hasVariantsThatRequiresComponents", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(), new CompiledField.Builder("maxTotalComponentsQuantities", new CompiledNotNullType(GraphQLInt.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(), new CompiledField.Builder("minTotalComponentsQuantities", new CompiledNotNullType(GraphQLInt.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).build(), new CompiledField.Builder("sectionOwnership", ProductSectionOwnership.Companion.getType()).condition(CollectionsKt.listOf(new CompiledCondition("includeBundlesData", false))).selections(__sectionOwnership).build());

  /**
   * Private, so INSTANCE is the only instance.
   */
  private ProductInformationSelections() {
  }

  /**
   * Returns the shared root list itself, not a copy, for use as the body of a parent selection or
   * fragment spread.
   */
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
