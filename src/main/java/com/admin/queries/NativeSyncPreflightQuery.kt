/*
 * Describes a single GraphQL query that asks the server for sync status across products, variants,
 * prices, retail roles, staff and translations in one round trip, and turns the JSON reply into
 * nested Kotlin data classes. The constructor holds the variables. serializeVariables passes them
 * to the variables adapter, and adapter() parses the response. rootField() exposes the field
 * selections, and the companion object holds the query text, name and id. Each status field is
 * parsed into a wrapper that holds the `__typename` plus one fragment object. Four of these fields
 * come back only when the matching Boolean flag is true.
 */
package com.admin.queries

import com.admin.fragment.BulkUpdateFieldsPreflightStatus
import com.admin.fragment.PreflightStatus
import com.admin.queries.adapter.NativeSyncPreflightQuery_ResponseAdapter
import com.admin.queries.adapter.NativeSyncPreflightQuery_VariablesAdapter
import com.admin.queries.selections.NativeSyncPreflightQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.RetailNativeSyncStatusInputType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each property matches a non-null variable ($name: Type!) in OPERATION_DOCUMENT, so every input
 * must be given even when its field is turned off by a flag. locale is sent only to the two
 * translation fields.
 */
data class NativeSyncPreflightQuery(
  val productUpdateInput: RetailNativeSyncStatusInputType,
  val productDeletionInput: RetailNativeSyncStatusInputType,
  val productUnpublishedInput: RetailNativeSyncStatusInputType,
  val productPricesUpdateInput: RetailNativeSyncStatusInputType,
  val variantUpdateInput: RetailNativeSyncStatusInputType,
  val variantDeletionInput: RetailNativeSyncStatusInputType,
  val variantPublishedInput: RetailNativeSyncStatusInputType,
  val variantPricesUpdateInput: RetailNativeSyncStatusInputType,
  val retailRoleDeletionInput: RetailNativeSyncStatusInputType,
  val retailRoleUpdateInput: RetailNativeSyncStatusInputType,
  val staffDeletionInput: RetailNativeSyncStatusInputType,
  val staffUpdateInput: RetailNativeSyncStatusInputType,
  val locale: String,
  val includeTranslation: Boolean,
  val productTranslationUpdateInput: RetailNativeSyncStatusInputType,
  val variantTranslationUpdateInput: RetailNativeSyncStatusInputType,
  val includeContextualPricing: Boolean
) : Query<NativeSyncPreflightQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID from the companion object, so this value stays the same for
   * every instance no matter what the variables are.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the constructor properties as the query's variables JSON. The work is passed to the
   * variables adapter, which receives this instance and the custom scalar adapters.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NativeSyncPreflightQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = NativeSyncPreflightQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field on QueryRoot, using the generated selection tree that matches the
   * fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
    .selections(NativeSyncPreflightQuerySelections.INSTANCE.__root)
    .build()

  /**
   * retailNativeSync is nullable, so callers must handle a reply where the whole sync block is
   * absent or null.
   */
  data class Data(
    val retailNativeSync: RetailNativeSync?
  ) : Query.Data

  data class RetailNativeSync(
    val products: Products,
    val productDeletionEvents: ProductDeletionEvents,
    val productUnpublishedEvents: ProductUnpublishedEvents,
    val productPrices: ProductPrices?,
    val productVariants: ProductVariants,
    val productVariantDeletionEvents: ProductVariantDeletionEvents,
    val productVariantPublishedEvents: ProductVariantPublishedEvents,
    val productVariantPrices: ProductVariantPrices?,
    val retailRoleDeletionEvents: RetailRoleDeletionEvents,
    val retailRoles: RetailRoles,
    val staffMemberDeletionEvents: StaffMemberDeletionEvents,
    val staffMembers: StaffMembers,
    val productTranslations: ProductTranslations?,
    val productVariantTranslations: ProductVariantTranslations?
  )

  /**
   * Same layout as the other wrappers here: `__typename` from the query plus a Fragments holder,
   * whose single property is filled from the PreflightStatus fragment.
   */
  data class Products(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  data class ProductDeletionEvents(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  data class ProductUnpublishedEvents(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  /**
   * Filled from the `productPrices: productVariantPrices(...)` alias in the query. It calls the
   * same server field as ProductVariantPrices, but with $productPricesUpdateInput. The alias keeps
   * the two results from colliding in the JSON.
   */
  data class ProductPrices(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Uses BulkUpdateFieldsPreflightStatus instead of PreflightStatus because the price fields
     * return RetailNativeSyncStatusTypeWithBulkUpdateFields. Both fragments select
     * fullSyncRequired, mostRecentUpdated and updateRequired.
     */
    data class Fragments(
      val bulkUpdateFieldsPreflightStatus: BulkUpdateFieldsPreflightStatus
    )
  }

  data class ProductVariants(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  data class ProductVariantDeletionEvents(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  data class ProductVariantPublishedEvents(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  /**
   * Uses $variantPricesUpdateInput. It is gated by the same includeContextualPricing flag as
   * ProductPrices, so the two are either both requested or both skipped.
   */
  data class ProductVariantPrices(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val bulkUpdateFieldsPreflightStatus: BulkUpdateFieldsPreflightStatus
    )
  }

  data class RetailRoleDeletionEvents(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  data class RetailRoles(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  data class StaffMemberDeletionEvents(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  data class StaffMembers(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  /**
   * Requested with both $productTranslationUpdateInput and $locale, and only when
   * includeTranslation is true.
   */
  data class ProductTranslations(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  /**
   * Same gating and locale argument as ProductTranslations, but uses
   * $variantTranslationUpdateInput.
   */
  data class ProductVariantTranslations(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val preflightStatus: PreflightStatus
    )
  }

  companion object {
    /**
     * Returned unchanged by id(). It is a fixed constant and is not computed from
     * OPERATION_DOCUMENT at runtime.
     */
    const val OPERATION_ID: String = "3453c1a6d7a39b983cf47de7a74896ac54ed2950903acf1cb2dab87642e2188c"

    /**
     * A getter, so the string is built again on each access. `${'$'}` puts a literal dollar sign
     * into the text, which keeps Kotlin from reading $name as string interpolation. The two
     * fragment definitions follow the query body, so the ...PreflightStatus and
     * ...BulkUpdateFieldsPreflightStatus spreads resolve within this one document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query NativeSyncPreflight(${'$'}productUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}productDeletionInput: RetailNativeSyncStatusInputType!, ${'$'}productUnpublishedInput: RetailNativeSyncStatusInputType!, ${'$'}productPricesUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}variantUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}variantDeletionInput: RetailNativeSyncStatusInputType!, ${'$'}variantPublishedInput: RetailNativeSyncStatusInputType!, ${'$'}variantPricesUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}retailRoleDeletionInput: RetailNativeSyncStatusInputType!, ${'$'}retailRoleUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}staffDeletionInput: RetailNativeSyncStatusInputType!, ${'$'}staffUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}locale: String!, ${'$'}includeTranslation: Boolean!, ${'$'}productTranslationUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}variantTranslationUpdateInput: RetailNativeSyncStatusInputType!, ${'$'}includeContextualPricing: Boolean!) { retailNativeSync { products(input: ${'$'}productUpdateInput) { __typename ...PreflightStatus } productDeletionEvents(input: ${'$'}productDeletionInput) { __typename ...PreflightStatus } productUnpublishedEvents(input: ${'$'}productUnpublishedInput) { __typename ...PreflightStatus } productPrices: productVariantPrices(input: ${'$'}productPricesUpdateInput) @include(if: ${'$'}includeContextualPricing) { __typename ...BulkUpdateFieldsPreflightStatus } productVariants(input: ${'$'}variantUpdateInput) { __typename ...PreflightStatus } productVariantDeletionEvents(input: ${'$'}variantDeletionInput) { __typename ...PreflightStatus } productVariantPublishedEvents(input: ${'$'}variantPublishedInput) { __typename ...PreflightStatus } productVariantPrices(input: ${'$'}variantPricesUpdateInput) @include(if: ${'$'}includeContextualPricing) { __typename ...BulkUpdateFieldsPreflightStatus } retailRoleDeletionEvents(input: ${'$'}retailRoleDeletionInput) { __typename ...PreflightStatus } retailRoles(input: ${'$'}retailRoleUpdateInput) { __typename ...PreflightStatus } staffMemberDeletionEvents(input: ${'$'}staffDeletionInput) { __typename ...PreflightStatus } staffMembers(input: ${'$'}staffUpdateInput) { __typename ...PreflightStatus } productTranslations(input: ${'$'}productTranslationUpdateInput, locale: ${'$'}locale) @include(if: ${'$'}includeTranslation) { __typename ...PreflightStatus } productVariantTranslations(input: ${'$'}variantTranslationUpdateInput, locale: ${'$'}locale) @include(if: ${'$'}includeTranslation) { __typename ...PreflightStatus } } }  fragment PreflightStatus on RetailNativeSyncStatusType { fullSyncRequired mostRecentUpdated updateRequired }  fragment BulkUpdateFieldsPreflightStatus on RetailNativeSyncStatusTypeWithBulkUpdateFields { fullSyncRequired mostRecentUpdated updateRequired }"

    /**
     * Returned by name() and must match the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "NativeSyncPreflight"
  }
}
