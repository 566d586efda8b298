/*
 * Describes, as a tree of Apollo compiled fields and fragments, every field the smart grid layout
 * query selects, starting from one smartGridLayout field looked up by the id, locationId and name
 * variables. The static initializer builds the tree bottom-up. Each private list holds the
 * selections under one field or type condition, and it is passed by reference into its parent's
 * builder, so leaf lists must be assigned before the lists that nest them. The referenceable field
 * is polymorphic: its list pairs __typename with one type-conditioned fragment per possible
 * concrete type. Only get__root exposes the finished tree, through the singleton INSTANCE.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.ApplicationSelections;
import com.admin.type.App;
import com.admin.type.AppInstallation;
import com.admin.type.DiscountRedeemCode;
import com.admin.type.DiscountRedeemCodeConnection;
import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.JSON;
import com.admin.type.Media;
import com.admin.type.MediaPreviewImage;
import com.admin.type.SmartGridLayout;
import com.admin.type.SmartGridReferenceable;
import com.admin.type.SmartGridTileWithReferenceable;
import com.admin.type.Translation;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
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
 * Holds no instance state; all selection lists are static finals built once when the class
 * initializes and shared by every caller, and INSTANCE only serves as the handle for get__root.
 */
public final class GetSmartGridLayoutQuerySelections {
  @NotNull
  public static final GetSmartGridLayoutQuerySelections INSTANCE = new GetSmartGridLayoutQuerySelections();

  /**
   * Selections under an Image: a nullable id and altText plus a non-null url; only the featured
   * media preview uses this list.
   */
  @NotNull
  private static final List<CompiledSelection> __image;

  @NotNull
  private static final List<CompiledSelection> __preview;

  @NotNull
  private static final List<CompiledSelection> __featuredMedia;

  /**
   * Fields read when a referenceable resolves to a Product.
   */
  @NotNull
  private static final List<CompiledSelection> __onProduct;

  @NotNull
  private static final List<CompiledSelection> __translations;

  /**
   * Image selection for a Collection, separate from __image because its url carries a transform
   * argument.
   */
  @NotNull
  private static final List<CompiledSelection> __imageWithTransform;

  @NotNull
  private static final List<CompiledSelection> __onCollection;

  /**
   * Selections under an app installation, used only by the top-level App branch.
   */
  @NotNull
  private static final List<CompiledSelection> __installation;

  @NotNull
  private static final List<CompiledSelection> __onApp;

  @NotNull
  private static final List<CompiledSelection> __appNodes;

  /**
   * The four discount code types each get their own nodes, codes and type-conditioned lists with
   * identical nodes content, so a change to the redeem code fields has to be made in all four.
   */
  @NotNull
  private static final List<CompiledSelection> __appCodes;

  @NotNull
  private static final List<CompiledSelection> __onDiscountCodeApp;

  @NotNull
  private static final List<CompiledSelection> __bxgyNodes;

  @NotNull
  private static final List<CompiledSelection> __bxgyCodes;

  @NotNull
  private static final List<CompiledSelection> __onDiscountCodeBxgy;

  @NotNull
  private static final List<CompiledSelection> __basicNodes;

  @NotNull
  private static final List<CompiledSelection> __basicCodes;

  @NotNull
  private static final List<CompiledSelection> __onDiscountCodeBasic;

  @NotNull
  private static final List<CompiledSelection> __freeShippingNodes;

  @NotNull
  private static final List<CompiledSelection> __freeShippingCodes;

  @NotNull
  private static final List<CompiledSelection> __onDiscountCodeFreeShipping;

  /**
   * The app lists under PosLink, PosUiExtension and RetailProductRecommendation each hold
   * __typename plus the shared application fragment and nothing else.
   */
  @NotNull
  private static final List<CompiledSelection> __posLinkApp;

  @NotNull
  private static final List<CompiledSelection> __onPosLink;

  @NotNull
  private static final List<CompiledSelection> __posUiExtensionApp;

  @NotNull
  private static final List<CompiledSelection> __onPosUiExtension;

  @NotNull
  private static final List<CompiledSelection> __retailRecommendationApp;

  @NotNull
  private static final List<CompiledSelection> __onRetailProductRecommendation;

  /**
   * Polymorphic selection for a tile's referenceable: __typename plus ten type-conditioned
   * fragments, one per concrete type a tile can point at.
   */
  @NotNull
  private static final List<CompiledSelection> __referenceable;

  @NotNull
  private static final List<CompiledSelection> __tilesWithReferenceables;

  @NotNull
  private static final List<CompiledSelection> __smartGridLayout;

  /**
   * Top-level selection returned by get__root; every other list in this class is reachable from
   * it.
   */
  @NotNull
  private static final List<CompiledSelection> __root;

  static {
    // Assignments run in textual order, and Java rejects reading a blank static final by simple
    // name before it is definitely assigned. A list must therefore appear before any list that
    // passes it to selections(): moving __image below __preview would not compile.
    __image = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          GraphQLID.Companion.getType()
        ).build(),
        new CompiledField.Builder(
          "altText",
          GraphQLString.Companion.getType()
        ).build(),
        new CompiledField.Builder(
          "url",
          new CompiledNotNullType(URL_.Companion.getType())
        ).build()
      );
    // preview.image is nullable, so a preview without an image still matches this selection; only
    // the url nested inside it is non-null.
    __preview = CollectionsKt.listOf(
        new CompiledField.Builder(
          "image",
          Image.Companion.getType()
        )
        .selections(__image)
        .build()
      );
    // Media id is non-null, while preview may be null; when preview is present, its image follows
    // __image.
    __featuredMedia = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "preview",
          MediaPreviewImage.Companion.getType()
        )
        .selections(__preview)
        .build()
      );
    // id, title and totalVariants are non-null. featuredMedia may be null, and when present it
    // carries its own id and optional preview.
    __onProduct = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "featuredMedia",
          Media.Companion.getType()
        )
        .selections(__featuredMedia)
        .build(),
        new CompiledField.Builder(
          "totalVariants",
          new CompiledNotNullType(GraphQLInt.Companion.getType())
        ).build()
      );
    // Each translation needs a key but may have a null value.
    __translations = CollectionsKt.listOf(
        new CompiledField.Builder(
          "key",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "value",
          GraphQLString.Companion.getType()
        ).build()
      );
    // The transform argument reads the appIconSize variable for both maxWidth and maxHeight, so
    // appIconSize 64 asks for an image bounded to 64 by 64. preferredContentType is the fixed
    // literal PNG, not a variable.
    __imageWithTransform = CollectionsKt.listOf(
        new CompiledField.Builder(
          "url",
          new CompiledNotNullType(URL_.Companion.getType())
        )
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "transform",
          MapsKt.mapOf(TuplesKt.to("maxWidth", new CompiledVariable("appIconSize")), TuplesKt.to("maxHeight", new CompiledVariable("appIconSize")), TuplesKt.to("preferredContentType", "PNG"))
        ).build()))
        .build()
      );
    // translations carries a CompiledCondition whose false flag marks it as not inverted, so it
    // counts only when the includeTranslations variable is true; its locale argument comes from
    // the locale variable. productsOnCurrentPublicationCount takes activeOnly from
    // activeProductsOnly, and image uses the transformed url list.
    __onCollection = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "translations",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(Translation.Companion.getType())))
        )
        .condition(CollectionsKt.listOf(new CompiledCondition(
          "includeTranslations",
          false
        )))
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "locale",
          new CompiledVariable("locale")
        ).build()))
        .selections(__translations)
        .build(),
        new CompiledField.Builder(
          "productsCount",
          new CompiledNotNullType(GraphQLInt.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "productsOnCurrentPublicationCount",
          new CompiledNotNullType(GraphQLInt.Companion.getType())
        )
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "activeOnly",
          new CompiledVariable("activeProductsOnly")
        ).build()))
        .build(),
        new CompiledField.Builder(
          "image",
          Image.Companion.getType()
        )
        .selections(__imageWithTransform)
        .build(),
        new CompiledField.Builder(
          "publishedOnCurrentPublication",
          new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build()
      );
    // An installation may be null, but when present it must carry a launchUrl.
    __installation = CollectionsKt.listOf(
        new CompiledField.Builder(
          "launchUrl",
          new CompiledNotNullType(URL_.Companion.getType())
        ).build()
      );
    // __typename sits next to a fragment that reuses the root selections of ApplicationSelections.
    // Reading ApplicationSelections.INSTANCE first initializes that class, so its root list is
    // already built here. installation is added on top of the shared fragment.
    __onApp = CollectionsKt.listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "App",
          CollectionsKt.listOf("App")
        )
        .selections(ApplicationSelections.INSTANCE.get__root())
        .build(),
        new CompiledField.Builder(
          "installation",
          AppInstallation.Companion.getType()
        )
        .selections(__installation)
        .build()
      );
    // Each redeem code node needs both an id and a code string.
    __appNodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "code",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
      );
    // nodes is a non-null list of non-null codes, so an empty list is allowed but a null entry is
    // not.
    __appCodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "nodes",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DiscountRedeemCode.Companion.getType())))
        )
        .selections(__appNodes)
        .build()
      );
    // DiscountCodeApp is the only discount variant that also selects discountId. codes is called
    // with first set to the literal 1, so only the first redeem code is asked for: a discount with
    // three codes still yields a nodes list of at most one entry.
    __onDiscountCodeApp = CollectionsKt.listOf(
        new CompiledField.Builder(
          "discountId",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "codes",
          new CompiledNotNullType(DiscountRedeemCodeConnection.Companion.getType())
        )
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "first",
          1
        ).build()))
        .selections(__appCodes)
        .build()
      );
    __bxgyNodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "code",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
      );
    __bxgyCodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "nodes",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DiscountRedeemCode.Companion.getType())))
        )
        .selections(__bxgyNodes)
        .build()
      );
    // Same shape as the DiscountCodeApp selection without discountId: a title and the first redeem
    // code.
    __onDiscountCodeBxgy = CollectionsKt.listOf(
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "codes",
          new CompiledNotNullType(DiscountRedeemCodeConnection.Companion.getType())
        )
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "first",
          1
        ).build()))
        .selections(__bxgyCodes)
        .build()
      );
    __basicNodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "code",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
      );
    __basicCodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "nodes",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DiscountRedeemCode.Companion.getType())))
        )
        .selections(__basicNodes)
        .build()
      );
    // Same title-plus-first-code shape as the buy-x-get-y variant, built from its own nodes list.
    __onDiscountCodeBasic = CollectionsKt.listOf(
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "codes",
          new CompiledNotNullType(DiscountRedeemCodeConnection.Companion.getType())
        )
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "first",
          1
        ).build()))
        .selections(__basicCodes)
        .build()
      );
    __freeShippingNodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "code",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build()
      );
    __freeShippingCodes = CollectionsKt.listOf(
        new CompiledField.Builder(
          "nodes",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DiscountRedeemCode.Companion.getType())))
        )
        .selections(__freeShippingNodes)
        .build()
      );
    // Same title-plus-first-code shape again, for the free shipping type.
    __onDiscountCodeFreeShipping = CollectionsKt.listOf(
        new CompiledField.Builder(
          "title",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "codes",
          new CompiledNotNullType(DiscountRedeemCodeConnection.Companion.getType())
        )
        .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(
          "first",
          1
        ).build()))
        .selections(__freeShippingCodes)
        .build()
      );
    // Unlike the top-level App branch, this app selection has no installation field.
    __posLinkApp = CollectionsKt.listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "App",
          CollectionsKt.listOf("App")
        )
        .selections(ApplicationSelections.INSTANCE.get__root())
        .build()
      );
    // uuid, text, url and app are all non-null for a PosLink.
    __onPosLink = CollectionsKt.listOf(
        new CompiledField.Builder(
          "uuid",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "text",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "url",
          new CompiledNotNullType(URL_.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "app",
          new CompiledNotNullType(App.Companion.getType())
        )
        .selections(__posLinkApp)
        .build()
      );
    __posUiExtensionApp = CollectionsKt.listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "App",
          CollectionsKt.listOf("App")
        )
        .selections(ApplicationSelections.INSTANCE.get__root())
        .build()
      );
    // A PosUiExtension needs a registrationUuid and its app, which reuses the shared application
    // fragment.
    __onPosUiExtension = CollectionsKt.listOf(
        new CompiledField.Builder(
          "registrationUuid",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "app",
          new CompiledNotNullType(App.Companion.getType())
        )
        .selections(__posUiExtensionApp)
        .build()
      );
    __retailRecommendationApp = CollectionsKt.listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "App",
          CollectionsKt.listOf("App")
        )
        .selections(ApplicationSelections.INSTANCE.get__root())
        .build()
      );
    // A RetailProductRecommendation needs a non-null appApiUrl and its app via the shared
    // fragment.
    __onRetailProductRecommendation = CollectionsKt.listOf(
        new CompiledField.Builder(
          "appApiUrl",
          new CompiledNotNullType(URL_.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "app",
          new CompiledNotNullType(App.Companion.getType())
        )
        .selections(__retailRecommendationApp)
        .build()
      );
    // Each fragment lists a single possible type matched against __typename. A Collection
    // referenceable therefore contributes __typename plus the Collection fields, while the other
    // nine fragments add nothing for it. Adding a new referenceable type means adding a fragment
    // here.
    __referenceable = CollectionsKt.listOf(
        new CompiledField.Builder(
          "__typename",
          new CompiledNotNullType(GraphQLString.Companion.getType())
        ).build(),
        new CompiledFragment.Builder(
          "Product",
          CollectionsKt.listOf("Product")
        )
        .selections(__onProduct)
        .build(),
        new CompiledFragment.Builder(
          "Collection",
          CollectionsKt.listOf("Collection")
        )
        .selections(__onCollection)
        .build(),
        new CompiledFragment.Builder(
          "App",
          CollectionsKt.listOf("App")
        )
        .selections(__onApp)
        .build(),
        new CompiledFragment.Builder(
          "DiscountCodeApp",
          CollectionsKt.listOf("DiscountCodeApp")
        )
        .selections(__onDiscountCodeApp)
        .build(),
        new CompiledFragment.Builder(
          "DiscountCodeBxgy",
          CollectionsKt.listOf("DiscountCodeBxgy")
        )
        .selections(__onDiscountCodeBxgy)
        .build(),
        new CompiledFragment.Builder(
          "DiscountCodeBasic",
          CollectionsKt.listOf("DiscountCodeBasic")
        )
        .selections(__onDiscountCodeBasic)
        .build(),
        new CompiledFragment.Builder(
          "DiscountCodeFreeShipping",
          CollectionsKt.listOf("DiscountCodeFreeShipping")
        )
        .selections(__onDiscountCodeFreeShipping)
        .build(),
        new CompiledFragment.Builder(
          "PosLink",
          CollectionsKt.listOf("PosLink")
        )
        .selections(__onPosLink)
        .build(),
        new CompiledFragment.Builder(
          "PosUiExtension",
          CollectionsKt.listOf("PosUiExtension")
        )
        .selections(__onPosUiExtension)
        .build(),
        new CompiledFragment.Builder(
          "RetailProductRecommendation",
          CollectionsKt.listOf("RetailProductRecommendation")
        )
        .selections(__onRetailProductRecommendation)
        .build()
      );
    // tile is a non-null JSON scalar with no sub-selections. referenceable is nullable, so a tile
    // that points at nothing still parses.
    __tilesWithReferenceables = CollectionsKt.listOf(
        new CompiledField.Builder(
          "tile",
          new CompiledNotNullType(JSON.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "referenceable",
          SmartGridReferenceable.Companion.getType()
        )
        .selections(__referenceable)
        .build()
      );
    // tilesWithReferenceables is nested two list levels deep and non-null at every level, for
    // example [[a, b], [c]]. Empty outer or inner lists are allowed, but a null anywhere is not.
    // name is the only nullable field here.
    __smartGridLayout = CollectionsKt.listOf(
        new CompiledField.Builder(
          "enabled",
          new CompiledNotNullType(GraphQLBoolean.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "id",
          new CompiledNotNullType(GraphQLID.Companion.getType())
        ).build(),
        new CompiledField.Builder(
          "name",
          GraphQLString.Companion.getType()
        ).build(),
        new CompiledField.Builder(
          "tilesWithReferenceables",
          new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(SmartGridTileWithReferenceable.Companion.getType())))))
        )
        .selections(__tilesWithReferenceables)
        .build()
      );
    // smartGridLayout is nullable, so a lookup that matches nothing can come back as null. Its id,
    // locationId and name arguments each resolve, at run time, from the operation variable of the
    // same name.
    __root = CollectionsKt.listOf(
        new CompiledField.Builder(
          "smartGridLayout",
          SmartGridLayout.Companion.getType()
        )
        .arguments(CollectionsKt.listOf(
            new CompiledArgument.Builder(
              "id",
              new CompiledVariable("id")
            ).build(),
            new CompiledArgument.Builder(
              "locationId",
              new CompiledVariable("locationId")
            ).build(),
            new CompiledArgument.Builder(
              "name",
              new CompiledVariable("name")
            ).build()
          ))
        .selections(__smartGridLayout)
        .build()
      );
  }

  /**
   * Private so that INSTANCE stays the only instance.
   */
  private GetSmartGridLayoutQuerySelections() {
  }

  /**
   * Returns the same root list on every call, built once during class initialization.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
