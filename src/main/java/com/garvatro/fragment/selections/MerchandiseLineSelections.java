/*
 * Describes, as a fixed tree of Apollo compiled selections, which fields a merchandise line
 * fragment reads: a stable id, a total amount constraint, a quantity, line components, line
 * allocations and the merchandise itself. Each private list holds the sub-selections of one
 * object-typed field and is passed to that field's builder, so the tree is assembled from leaf
 * lists up to __root. Shared shapes such as Money, Image, MoneyConstraint and property values come
 * from sibling selection singletons through their get__root(). Callers read the finished tree only
 * through INSTANCE.get__root().
 */
package com.garvatro.fragment.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.garvatro.type.GraphQLBoolean;
import com.garvatro.type.GraphQLID;
import com.garvatro.type.GraphQLInt;
import com.garvatro.type.GraphQLString;
import com.garvatro.type.Image;
import com.garvatro.type.IntConstraint;
import com.garvatro.type.LineAllocation;
import com.garvatro.type.MerchandiseLineComponentType;
import com.garvatro.type.MerchandiseProperty;
import com.garvatro.type.MerchandisePropertyValue;
import com.garvatro.type.Money;
import com.garvatro.type.MoneyConstraint;
import com.garvatro.type.Product;
import com.garvatro.type.ProductVariantOption;
import com.garvatro.type.ProposalMerchandise;
import com.garvatro.type.ProposalMerchandiseQuantity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MerchandiseLineSelections {
  /**
   * Sole instance, since the constructor is private; it holds no state of its own, so get__root()
   * on it only hands back the static tree.
   */
  @NotNull
  public static final MerchandiseLineSelections INSTANCE = new MerchandiseLineSelections();

  /**
   * Sub-selections of totalAmount. __typename is read so the MoneyConstraint fragment can be
   * matched to the concrete type: a response naming AnyConstraint, MoneyIntervalConstraint or
   * MoneyValueConstraint also gets the fields from MoneyConstraintSelections, and any other type
   * name leaves only __typename.
   */
  @NotNull
  private static final List<CompiledSelection> totalAmount = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "MoneyConstraint",
      CollectionsKt.listOf(new String[]{"AnyConstraint", "MoneyIntervalConstraint", "MoneyValueConstraint"})
    ).selections(
      MoneyConstraintSelections.INSTANCE.get__root()
    ).build()
  });

  /**
   * The non-null integer value is read only once the IntValueConstraint branch of items has
   * matched.
   */
  @NotNull
  private static final List<CompiledSelection> onIntValueConstraint = CollectionsKt.listOf(
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(GraphQLInt.Companion.getType())
    ).build()
  );

  /**
   * Sub-selections of the IntConstraint behind items: for a constraint whose __typename is
   * IntValueConstraint, both __typename and value are read; for any other constraint type, only
   * __typename.
   */
  @NotNull
  private static final List<CompiledSelection> items = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "IntValueConstraint",
      CollectionsKt.listOf("IntValueConstraint")
    ).selections(
      onIntValueConstraint
    ).build()
  });

  /**
   * items is declared non-null, so every ProposalMerchandiseQuantityByItem in a response must
   * carry it for this shape to be satisfied.
   */
  @NotNull
  private static final List<CompiledSelection> onProposalMerchandiseQuantityByItem = CollectionsKt.listOf(
    new CompiledField.Builder(
      "items",
      new CompiledNotNullType(IntConstraint.Companion.getType())
    ).selections(
      items
    ).build()
  );

  /**
   * Quantity is resolved through __typename, and only the ProposalMerchandiseQuantityByItem branch
   * reaches items. For example, the path __typename ProposalMerchandiseQuantityByItem, then items,
   * then __typename IntValueConstraint, then value yields the integer count; other quantity types
   * stop at __typename.
   */
  @NotNull
  private static final List<CompiledSelection> quantity = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "ProposalMerchandiseQuantityByItem",
      CollectionsKt.listOf("ProposalMerchandiseQuantityByItem")
    ).selections(
      onProposalMerchandiseQuantityByItem
    ).build()
  });

  /**
   * Per-element sub-selections of lineComponents. Each element's own __typename decides whether
   * the MerchandiseBundleLineComponent fields from MerchandiseBundleLineComponentSelections apply
   * to that element.
   */
  @NotNull
  private static final List<CompiledSelection> lineComponents = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "MerchandiseBundleLineComponent",
      CollectionsKt.listOf("MerchandiseBundleLineComponent")
    ).selections(
      MerchandiseBundleLineComponentSelections.INSTANCE.get__root()
    ).build()
  });

  /**
   * No __typename is needed here. The fragment's type condition LineAllocation equals the list's
   * element type, so it applies to every element without a type check.
   */
  @NotNull
  private static final List<CompiledSelection> lineAllocations = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "LineAllocation",
      CollectionsKt.listOf("LineAllocation")
    ).selections(
      LineAllocationInformationSelections.INSTANCE.get__root()
    ).build()
  );

  /**
   * A Money fragment on a Money field, delegated to MoneySelections; this is the price of the
   * SourceProvidedMerchandise branch.
   */
  @NotNull
  private static final List<CompiledSelection> sourceProvidedPrice = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Money",
      CollectionsKt.listOf("Money")
    ).selections(
      MoneySelections.INSTANCE.get__root()
    ).build()
  );

  /**
   * Sub-selections of a source-provided property value. __typename is read because the
   * MerchandisePropertyValue fragment covers five concrete value types, whose per-type fields are
   * chosen inside MerchandisePropertyValueSelections.
   */
  @NotNull
  private static final List<CompiledSelection> sourceProvidedPropertyValue = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "MerchandisePropertyValue",
      CollectionsKt.listOf(new String[]{"MerchandisePropertyValueBoolean", "MerchandisePropertyValueFloat",
          "MerchandisePropertyValueInt", "MerchandisePropertyValueJson",
          "MerchandisePropertyValueString"})
    ).selections(
      MerchandisePropertyValueSelections.INSTANCE.get__root()
    ).build()
  });

  /**
   * Each property has a non-null name and visible flag, while value may be null; when value is
   * null, its nested selections are not read.
   */
  @NotNull
  private static final List<CompiledSelection> sourceProvidedProperties = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "name",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "value",
      MerchandisePropertyValue.Companion.getType()
    ).selections(
      sourceProvidedPropertyValue
    ).build(),
    new CompiledField.Builder(
      "visible",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build()
  });

  /**
   * Fields read when merchandise is SourceProvidedMerchandise. properties is typed as a non-null
   * list of non-null MerchandiseProperty, so the list itself and each element are required, though
   * the list may be empty.
   */
  @NotNull
  private static final List<CompiledSelection> onSourceProvidedMerchandise = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "price",
      new CompiledNotNullType(Money.Companion.getType())
    ).selections(
      sourceProvidedPrice
    ).build(),
    new CompiledField.Builder(
      "title",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "requiresShipping",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "taxable",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "properties",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(MerchandiseProperty.Companion.getType())))
    ).selections(
      sourceProvidedProperties
    ).build()
  });

  /**
   * The checkoutPrice, deferredAmount, image and price lists below each wrap one fragment whose
   * type condition equals the field's type, so none needs __typename. Each parent field gets its
   * own list even where the contents match.
   */
  @NotNull
  private static final List<CompiledSelection> checkoutPrice = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Money",
      CollectionsKt.listOf("Money")
    ).selections(
      MoneySelections.INSTANCE.get__root()
    ).build()
  );

  @NotNull
  private static final List<CompiledSelection> deferredAmount = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Money",
      CollectionsKt.listOf("Money")
    ).selections(
      MoneySelections.INSTANCE.get__root()
    ).build()
  );

  @NotNull
  private static final List<CompiledSelection> image = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Image",
      CollectionsKt.listOf("Image")
    ).selections(
      ImageSelections.INSTANCE.get__root()
    ).build()
  );

  /**
   * Each variant option is a pair of non-null strings, name and value.
   */
  @NotNull
  private static final List<CompiledSelection> options = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "name",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build()
  });

  @NotNull
  private static final List<CompiledSelection> price = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Money",
      CollectionsKt.listOf("Money")
    ).selections(
      MoneySelections.INSTANCE.get__root()
    ).build()
  );

  /**
   * Of the product fields, only id is nullable, because it lacks the CompiledNotNullType wrapper;
   * productType, title and vendor are required.
   */
  @NotNull
  private static final List<CompiledSelection> product = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "id",
      GraphQLID.Companion.getType()
    ).build(),
    new CompiledField.Builder(
      "productType",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "title",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "vendor",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build()
  });

  /**
   * Fields read when merchandise is GiftCardMerchandise. Its variantId is nullable here, while the
   * ContextualizedProductVariantMerchandise branch selects a non-null variantId in the same
   * merchandise selection set. GraphQL requires one response key to keep one shape across such
   * branches, so this field is aliased and arrives in the response under giftCardVariantId rather
   * than variantId.
   */
  @NotNull
  private static final List<CompiledSelection> onGiftCardMerchandise = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "checkoutPrice",
      new CompiledNotNullType(Money.Companion.getType())
    ).selections(
      checkoutPrice
    ).build(),
    new CompiledField.Builder(
      "deferredAmount",
      new CompiledNotNullType(Money.Companion.getType())
    ).selections(
      deferredAmount
    ).build(),
    new CompiledField.Builder(
      "image",
      Image.Companion.getType()
    ).selections(
      image
    ).build(),
    new CompiledField.Builder(
      "options",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantOption.Companion.getType())))
    ).selections(
      options
    ).build(),
    new CompiledField.Builder(
      "price",
      new CompiledNotNullType(Money.Companion.getType())
    ).selections(
      price
    ).build(),
    new CompiledField.Builder(
      "product",
      new CompiledNotNullType(Product.Companion.getType())
    ).selections(
      product
    ).build(),
    new CompiledField.Builder(
      "variantId",
      GraphQLID.Companion.getType()
    ).alias("giftCardVariantId").build(),
    new CompiledField.Builder(
      "requiresShipping",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "subtitle",
      GraphQLString.Companion.getType()
    ).build(),
    new CompiledField.Builder(
      "taxable",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "title",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "giftCard",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "giftCardCodes",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))
    ).build()
  });

  /**
   * The lists suffixed 1 and 2 repeat the gift card shapes for the
   * ContextualizedProductVariantMerchandise branch; editing one copy leaves the other unchanged,
   * so both must be kept in step by hand.
   */
  @NotNull
  private static final List<CompiledSelection> checkoutPrice1 = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Money",
      CollectionsKt.listOf("Money")
    ).selections(
      MoneySelections.INSTANCE.get__root()
    ).build()
  );

  @NotNull
  private static final List<CompiledSelection> deferredAmount1 = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Money",
      CollectionsKt.listOf("Money")
    ).selections(
      MoneySelections.INSTANCE.get__root()
    ).build()
  );

  @NotNull
  private static final List<CompiledSelection> image1 = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Image",
      CollectionsKt.listOf("Image")
    ).selections(
      ImageSelections.INSTANCE.get__root()
    ).build()
  );

  @NotNull
  private static final List<CompiledSelection> options1 = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "name",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "value",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build()
  });

  @NotNull
  private static final List<CompiledSelection> price2 = CollectionsKt.listOf(
    new CompiledFragment.Builder(
      "Money",
      CollectionsKt.listOf("Money")
    ).selections(
      MoneySelections.INSTANCE.get__root()
    ).build()
  );

  @NotNull
  private static final List<CompiledSelection> product1 = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "id",
      GraphQLID.Companion.getType()
    ).build(),
    new CompiledField.Builder(
      "productType",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "title",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "vendor",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build()
  });

  /**
   * Same value shape as sourceProvidedPropertyValue, used for the contextualized properties:
   * __typename routes each value to one of the five MerchandisePropertyValue types.
   */
  @NotNull
  private static final List<CompiledSelection> contextualizedPropertyValue = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "MerchandisePropertyValue",
      CollectionsKt.listOf(new String[]{"MerchandisePropertyValueBoolean", "MerchandisePropertyValueFloat",
          "MerchandisePropertyValueInt", "MerchandisePropertyValueJson",
          "MerchandisePropertyValueString"})
    ).selections(
      MerchandisePropertyValueSelections.INSTANCE.get__root()
    ).build()
  });

  @NotNull
  private static final List<CompiledSelection> contextualizedProperties = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "name",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "value",
      MerchandisePropertyValue.Companion.getType()
    ).selections(
      contextualizedPropertyValue
    ).build(),
    new CompiledField.Builder(
      "visible",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build()
  });

  /**
   * Fields read when merchandise is ContextualizedProductVariantMerchandise. Compared with the
   * gift card branch, variantId is non-null and not aliased, and a properties list is also read,
   * each element using contextualizedProperties.
   */
  @NotNull
  private static final List<CompiledSelection> onContextualizedProductVariantMerchandise = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "checkoutPrice",
      new CompiledNotNullType(Money.Companion.getType())
    ).selections(
      checkoutPrice1
    ).build(),
    new CompiledField.Builder(
      "deferredAmount",
      new CompiledNotNullType(Money.Companion.getType())
    ).selections(
      deferredAmount1
    ).build(),
    new CompiledField.Builder(
      "variantId",
      new CompiledNotNullType(GraphQLID.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "image",
      Image.Companion.getType()
    ).selections(
      image1
    ).build(),
    new CompiledField.Builder(
      "options",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductVariantOption.Companion.getType())))
    ).selections(
      options1
    ).build(),
    new CompiledField.Builder(
      "price",
      new CompiledNotNullType(Money.Companion.getType())
    ).selections(
      price2
    ).build(),
    new CompiledField.Builder(
      "product",
      new CompiledNotNullType(Product.Companion.getType())
    ).selections(
      product1
    ).build(),
    new CompiledField.Builder(
      "properties",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(MerchandiseProperty.Companion.getType())))
    ).selections(
      contextualizedProperties
    ).build(),
    new CompiledField.Builder(
      "requiresShipping",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "subtitle",
      GraphQLString.Companion.getType()
    ).build(),
    new CompiledField.Builder(
      "taxable",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "title",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "giftCard",
      new CompiledNotNullType(GraphQLBoolean.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "giftCardCodes",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType())))
    ).build()
  });

  /**
   * Sub-selections of merchandise: __typename picks at most one of the three inline fragments. For
   * example, __typename GiftCardMerchandise reads onGiftCardMerchandise and skips the other two,
   * while a type not listed yields only __typename.
   */
  @NotNull
  private static final List<CompiledSelection> merchandise = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "__typename",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledFragment.Builder(
      "SourceProvidedMerchandise",
      CollectionsKt.listOf("SourceProvidedMerchandise")
    ).selections(
      onSourceProvidedMerchandise
    ).build(),
    new CompiledFragment.Builder(
      "GiftCardMerchandise",
      CollectionsKt.listOf("GiftCardMerchandise")
    ).selections(
      onGiftCardMerchandise
    ).build(),
    new CompiledFragment.Builder(
      "ContextualizedProductVariantMerchandise",
      CollectionsKt.listOf("ContextualizedProductVariantMerchandise")
    ).selections(
      onContextualizedProductVariantMerchandise
    ).build()
  });

  /**
   * Top of the tree; all six fields are non-null. Java runs these static initializers in textual
   * order, so every list referenced here or by another list must be declared above its user; one
   * declared later would still be null when read.
   */
  @NotNull
  private static final List<CompiledSelection> __root = CollectionsKt.listOf(new CompiledSelection[]{
    new CompiledField.Builder(
      "stableId",
      new CompiledNotNullType(GraphQLString.Companion.getType())
    ).build(),
    new CompiledField.Builder(
      "totalAmount",
      new CompiledNotNullType(MoneyConstraint.Companion.getType())
    ).selections(
      totalAmount
    ).build(),
    new CompiledField.Builder(
      "quantity",
      new CompiledNotNullType(ProposalMerchandiseQuantity.Companion.getType())
    ).selections(
      quantity
    ).build(),
    new CompiledField.Builder(
      "lineComponents",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(MerchandiseLineComponentType.Companion.getType())))
    ).selections(
      lineComponents
    ).build(),
    new CompiledField.Builder(
      "lineAllocations",
      new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LineAllocation.Companion.getType())))
    ).selections(
      lineAllocations
    ).build(),
    new CompiledField.Builder(
      "merchandise",
      new CompiledNotNullType(ProposalMerchandise.Companion.getType())
    ).selections(
      merchandise
    ).build()
  });

  /**
   * Private so that INSTANCE stays the only instance.
   */
  private MerchandiseLineSelections() {}

  /**
   * Returns the one root list built during class initialization; every call yields the same list.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
