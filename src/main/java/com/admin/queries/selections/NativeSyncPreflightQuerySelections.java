/*
 * Builds the Apollo compiled selection tree for a query that, under the nullable retailNativeSync
 * root, asks for fourteen sync-status entries, each bound to its own input variable. Each entry
 * has a small list requesting __typename plus an inline fragment. That fragment borrows its
 * selections from PreflightStatusSelections or, for the two price entries, from
 * BulkUpdateFieldsPreflightStatusSelections. The static block assigns these leaf lists first, then
 * __retailNativeSync, which nests them, then __root. Reading another class's get__root() here
 * triggers that class's initialization first.
 */
package com.admin.queries.selections;

import com.admin.fragment.selections.BulkUpdateFieldsPreflightStatusSelections;
import com.admin.fragment.selections.PreflightStatusSelections;
import com.admin.type.GraphQLString;
import com.admin.type.RetailNativeSyncStatusType;
import com.admin.type.RetailNativeSyncStatusTypeWithBulkUpdateFields;
import com.admin.type.RetailNativeSyncType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledCondition;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class NativeSyncPreflightQuerySelections {
  /**
   * Shared instance through which other selection classes reach this tree; the private constructor
   * keeps it the only one.
   */
  @NotNull
  public static final NativeSyncPreflightQuerySelections INSTANCE = new NativeSyncPreflightQuerySelections();

  /**
   * Each of these lists is the sub-selection of the retailNativeSync entry it is named after.
   */
  @NotNull
  private static final List<CompiledSelection> __products;

  @NotNull
  private static final List<CompiledSelection> __productDeletionEvents;

  @NotNull
  private static final List<CompiledSelection> __productUnpublishedEvents;

  @NotNull
  private static final List<CompiledSelection> __productVariantPrices;

  @NotNull
  private static final List<CompiledSelection> __productVariants;

  @NotNull
  private static final List<CompiledSelection> __productVariantDeletionEvents;

  @NotNull
  private static final List<CompiledSelection> __productVariantPublishedEvents;

  /**
   * Belongs to the second, unaliased productVariantPrices entry, while __productVariantPrices
   * belongs to the one aliased productPrices.
   */
  @NotNull
  private static final List<CompiledSelection> __productVariantPrices1;

  @NotNull
  private static final List<CompiledSelection> __retailRoleDeletionEvents;

  @NotNull
  private static final List<CompiledSelection> __retailRoles;

  @NotNull
  private static final List<CompiledSelection> __staffMemberDeletionEvents;

  @NotNull
  private static final List<CompiledSelection> __staffMembers;

  @NotNull
  private static final List<CompiledSelection> __productTranslations;

  @NotNull
  private static final List<CompiledSelection> __productVariantTranslations;

  @NotNull
  private static final List<CompiledSelection> __retailNativeSync;

  @NotNull
  private static final List<CompiledSelection> __root;

  /**
   * Private, so INSTANCE remains the only instance.
   */
  private NativeSyncPreflightQuerySelections() {
  }

  static {
    // __typename is requested alongside the fragment so a reader can test the object's type
    // against the fragment's possible-types list. That list names only RetailNativeSyncStatusType,
    // the same type the products field is declared with, so the fragment's fields apply to each
    // returned object.
    __products = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __productDeletionEvents = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __productUnpublishedEvents = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    // Uses the fragment on RetailNativeSyncStatusTypeWithBulkUpdateFields with
    // BulkUpdateFieldsPreflightStatusSelections, matching the declared type of the price entries
    // rather than the plain status type.
    __productVariantPrices = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusTypeWithBulkUpdateFields", CollectionsKt.listOf("RetailNativeSyncStatusTypeWithBulkUpdateFields")).selections(BulkUpdateFieldsPreflightStatusSelections.INSTANCE.get__root()).build());
    __productVariants = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __productVariantDeletionEvents = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __productVariantPublishedEvents = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    // Same shape as __productVariantPrices, but it is a separate list object for the unaliased
    // price entry.
    __productVariantPrices1 = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusTypeWithBulkUpdateFields", CollectionsKt.listOf("RetailNativeSyncStatusTypeWithBulkUpdateFields")).selections(BulkUpdateFieldsPreflightStatusSelections.INSTANCE.get__root()).build());
    // The role and staff lists keep the __products shape: __typename plus the plain status
    // fragment.
    __retailRoleDeletionEvents = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __retailRoles = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __staffMemberDeletionEvents = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __staffMembers = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    // The translation lists also use the plain status fragment, even though their fields take an
    // extra locale argument.
    __productTranslations = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    __productVariantTranslations = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.Companion.getType())).build(), new CompiledFragment.Builder("RetailNativeSyncStatusType", CollectionsKt.listOf("RetailNativeSyncStatusType")).selections(PreflightStatusSelections.INSTANCE.get__root()).build());
    // Each entry passes one variable as its input argument; for example, products reads
    // $productUpdateInput and staffMembers reads $staffUpdateInput. productVariantPrices appears
    // twice, first aliased productPrices with $productPricesUpdateInput, then under its own name
    // with $variantPricesUpdateInput. This gives the response two distinct keys, and a cache keyed
    // on field name plus arguments keeps the results apart. A CompiledCondition with false is not
    // inverted, so the price entries are fetched only when $includeContextualPricing is true. The
    // translation entries, which also send $locale, are fetched only when $includeTranslation is
    // true.
    __retailNativeSync = CollectionsKt.listOf(new CompiledField.Builder("products", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("productUpdateInput")).build())).selections(__products).build(), new CompiledField.Builder("productDeletionEvents", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("productDeletionInput")).build())).selections(__productDeletionEvents).build(), new CompiledField.Builder("productUnpublishedEvents", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("productUnpublishedInput")).build())).selections(__productUnpublishedEvents).build(), new CompiledField.Builder("productVariantPrices", new CompiledNotNullType(RetailNativeSyncStatusTypeWithBulkUpdateFields.Companion.getType())).alias("productPrices").condition(CollectionsKt.listOf(new CompiledCondition("includeContextualPricing", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("productPricesUpdateInput")).build())).selections(__productVariantPrices).build(), new CompiledField.Builder("productVariants", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("variantUpdateInput")).build())).selections(__productVariants).build(), new CompiledField.Builder("productVariantDeletionEvents", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("variantDeletionInput")).build())).selections(__productVariantDeletionEvents).build(), new CompiledField.Builder("productVariantPublishedEvents", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("variantPublishedInput")).build())).selections(__productVariantPublishedEvents).build(), new CompiledField.Builder("productVariantPrices", new CompiledNotNullType(RetailNativeSyncStatusTypeWithBulkUpdateFields.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeContextualPricing", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("variantPricesUpdateInput")).build())).selections(__productVariantPrices1).build(), new CompiledField.Builder("retailRoleDeletionEvents", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("retailRoleDeletionInput")).build())).selections(__retailRoleDeletionEvents).build(), new CompiledField.Builder("retailRoles", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("retailRoleUpdateInput")).build())).selections(__retailRoles).build(), new CompiledField.Builder("staffMemberDeletionEvents", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("staffDeletionInput")).build())).selections(__staffMemberDeletionEvents).build(), new CompiledField.Builder("staffMembers", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("staffUpdateInput")).build())).selections(__staffMembers).build(), new CompiledField.Builder("productTranslations", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeTranslation", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("productTranslationUpdateInput")).build(), new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build())).selections(__productTranslations).build(), new CompiledField.Builder("productVariantTranslations", new CompiledNotNullType(RetailNativeSyncStatusType.Companion.getType())).condition(CollectionsKt.listOf(new CompiledCondition("includeTranslation", false))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("variantTranslationUpdateInput")).build(), new CompiledArgument.Builder("locale", new CompiledVariable("locale")).build())).selections(__productVariantTranslations).build());
    // The root field takes no arguments and is nullable, so a null retailNativeSync drops all
    // fourteen entries at once; it must be built after __retailNativeSync.
    __root = CollectionsKt.listOf(new CompiledField.Builder("retailNativeSync", RetailNativeSyncType.Companion.getType()).selections(__retailNativeSync).build());
  }

  /**
   * Returns the same list object on every call, so any change to it would be seen by every caller
   * of this tree.
   */
  @NotNull
  public final List<CompiledSelection> get__root() {
    return __root;
  }
}
