/*
 * Holds the Apollo compiled selection tree for a query that loads one location by the $id variable
 * and reads its physical receipt settings. The static block builds the tree bottom-up: the logo
 * and liquidSections lists first, then the receipt-settings list that nests them, then the
 * location list, then the root. Each parent reads its child lists through selections() as it is
 * built. Everything is built once at class initialization and shared through INSTANCE.get__root().
 */
package com.admin.queries.selections;

import com.admin.type.GraphQLBoolean;
import com.admin.type.GraphQLID;
import com.admin.type.GraphQLInt;
import com.admin.type.GraphQLString;
import com.admin.type.Image;
import com.admin.type.Location;
import com.admin.type.PhysicalReceiptSettings;
import com.admin.type.ReceiptBarcodeType;
import com.admin.type.ReceiptLiquidTemplate;
import com.admin.type.URL_;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class LocationPhysicalReceiptSettingsQuerySelections {
  /**
   * The single shared instance; the private constructor keeps callers from creating others.
   */
  @NotNull
  public static final LocationPhysicalReceiptSettingsQuerySelections INSTANCE = new LocationPhysicalReceiptSettingsQuerySelections();

  /**
   * Sub-selection of the nullable logo image; its id may be null, but both URL fields are
   * non-null.
   */
  @NotNull
  private static final List<CompiledSelection> __logo;

  @NotNull
  private static final List<CompiledSelection> __liquidSections;

  @NotNull
  private static final List<CompiledSelection> __physicalReceiptSettings;

  @NotNull
  private static final List<CompiledSelection> __location;

  @NotNull
  private static final List<CompiledSelection> __root;

  private LocationPhysicalReceiptSettingsQuerySelections() {
  }

  static {
    // transformedSrc is requested with the literal argument preferredContentType BMP and aliased
    // to bmpSrc. The response therefore carries it under bmpSrc, while a cache keyed on field name
    // plus arguments still records it as transformedSrc with that argument.
    __logo = CollectionsKt.listOf(new CompiledField.Builder("id", GraphQLID.Companion.getType()).build(), new CompiledField.Builder("originalSrc", new CompiledNotNullType(URL_.Companion.getType())).build(), new CompiledField.Builder("transformedSrc", new CompiledNotNullType(URL_.Companion.getType())).alias("bmpSrc").arguments(CollectionsKt.listOf(new CompiledArgument.Builder("preferredContentType", "BMP").build())).build());
    __liquidSections = CollectionsKt.listOf(new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledField.Builder("content", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
    // Fifteen of the 23 fields are non-null Booleans. The others are the nullable
    // displayBarcodeType and logo, the non-null Int checkoutReceiptCopiesCount, four nullable
    // strings, and liquidSections, a non-null list whose entries are also non-null. __logo and
    // __liquidSections must already be assigned here, or selections() would receive null.
    __physicalReceiptSettings = CollectionsKt.listOf(new CompiledField.Builder("alwaysPrint", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayBarcode", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayBarcodeType", ReceiptBarcodeType.Companion.getType()).build(), new CompiledField.Builder("displayContactInfo", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayCustomerInfo", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayLocation", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayOrderNote", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displaySalesAttribution", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayStaffMember", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayLogoFullWidth", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayTotalHeader", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayProductSku", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayCompareAtPrice", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("displayDiscountCode", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("checkoutReceiptCopiesCount", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(), new CompiledField.Builder("footer", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("header", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("customQrCodeContent", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("customQrCodeTitle", GraphQLString.Companion.getType()).build(), new CompiledField.Builder("hasLegacyProSettingsInApp", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("logo", Image.Companion.getType()).selections(__logo).build(), new CompiledField.Builder("liquidAdvancedMode", new CompiledNotNullType(GraphQLBoolean.Companion.getType())).build(), new CompiledField.Builder("liquidSections", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ReceiptLiquidTemplate.Companion.getType())))).selections(__liquidSections).build());
    // Both fields are non-null, so a location that resolves always carries an id and its receipt
    // settings.
    __location = CollectionsKt.listOf(new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.Companion.getType())).build(), new CompiledField.Builder("physicalReceiptSettings", new CompiledNotNullType(PhysicalReceiptSettings.Companion.getType())).selections(__physicalReceiptSettings).build());
    // The location id comes from the $id variable at request time, so one tree serves every
    // location; the root field is nullable, so an unknown id yields null instead of a location.
    __root = CollectionsKt.listOf(new CompiledField.Builder("location", Location.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("id", new CompiledVariable("id")).build())).selections(__location).build());
  }

  /**
   * Returns the same list object on every call; it holds the single location field, and the nested
   * lists are reached through it.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
