/*
 * Describes one Apollo GraphQL query that pages through a location's smart grid tiles, and the
 * typed result it decodes into. The constructor fields become the query variables through the
 * generated variables adapter, and the response adapter builds Data. The nested classes mirror the
 * selection set: each edge holds a tile whose resource is one of many union members. Every `as…`
 * field corresponds to an inline fragment, so for a given resource at most the one matching
 * __typename is non-null.
 */
package com.admin.queries

import com.admin.queries.adapter.GetSmartGridTilesQuery_ResponseAdapter
import com.admin.queries.adapter.GetSmartGridTilesQuery_VariablesAdapter
import com.admin.queries.selections.GetSmartGridTilesQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.SmartGridFulfillmentType
import com.admin.type.SmartGridShortcutType
import com.admin.type.SmartGridStyleOverrideType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * after and locale default to Optional.Absent, which leaves them out of the variables;
 * Optional.Present(null) sends an explicit null instead. first sets the page size, and appIconSize
 * becomes both maxHeight and maxWidth of collection images.
 */
data class GetSmartGridTilesQuery(
  val locationId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val appIconSize: Int,
  val activeProductsOnly: Boolean,
  val locale: Optional<String?> = Optional.Absent,
) : Query<GetSmartGridTilesQuery.Data> {
  /**
   * Returns OPERATION_ID, which Apollo can send in place of the document text when persisted
   * queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the constructor values as the variables JSON object.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetSmartGridTilesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetSmartGridTilesQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the root selections to QueryRoot; Apollo's normalized cache reads fields through this
   * tree.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = QueryRoot.type)
        .selections(GetSmartGridTilesQuerySelections.INSTANCE.__root)
        .build()

  /**
   * location is nullable in the selection, so code that reads tiles must handle null.
   */
  data class Data(
    val location: Location?
  ) : Query.Data

  data class Location(
    val smartGridTiles: SmartGridTiles
  )

  /**
   * To get the next page, pass the cursor of the last edge as after while pageInfo.hasNextPage is
   * true; PageInfo selects no endCursor.
   */
  data class SmartGridTiles(
    val edges: List<Edge>,
    val pageInfo: PageInfo
  )

  data class Edge(
    val cursor: String,
    val node: Node
  )

  data class Node(
    val id: String,
    val page: Int,
    val position: Int,
    val resource: Resource?,
    val styleOverride: SmartGridStyleOverrideType?
  )

  /**
   * Only the as… field whose inline fragment matches __typename is filled. A __typename that none
   * of them covers leaves all twelve null, so readers need a fallback.
   */
  data class Resource(
    val __typename: String,
    val asProduct: AsProduct?,
    val asSmartGridShortcut: AsSmartGridShortcut?,
    val asCollection: AsCollection?,
    val asSmartGridCartPromotion: AsSmartGridCartPromotion?,
    val asSmartGridEmbeddedApp: AsSmartGridEmbeddedApp?,
    val asPosUiExtension: AsPosUiExtension?,
    val asPosLink: AsPosLink?,
    val asSmartGridFulfillment: AsSmartGridFulfillment?,
    val asSmartGridDiscount: AsSmartGridDiscount?,
    val asLinkTile: AsLinkTile?,
    val asRetailProductRecommendation: AsRetailProductRecommendation?,
    val asSmartGridFee: AsSmartGridFee?
  )

  /**
   * linkTitle is an alias of the LinkTile title field.
   */
  data class AsLinkTile(
    val __typename: String,
    val linkTitle: String,
    val url: String
  )

  /**
   * collectionTitle aliases title. translations are filtered by the locale variable and
   * productsOnCurrentPublicationCount by activeProductsOnly. image.transformedSrc is a PNG sized
   * to appIconSize in both dimensions.
   */
  data class AsCollection(
    val __typename: String,
    val id: String,
    val collectionTitle: String,
    val translations: List<Translation>,
    val productsCount: Int,
    val productsOnCurrentPublicationCount: Int,
    val image: Image?,
    val publishedOnCurrentPublication: Boolean
  )

  /**
   * value may be null even when key is present.
   */
  data class Translation(
    val key: String,
    val value: String?
  )

  data class Image(
    val transformedSrc: String
  )

  data class AsRetailProductRecommendation(
    val __typename: String,
    val app: App4,
    val appApiUrl: String
  )

  /**
   * Each App-shaped class (App, App1 to App4) holds the shared application fragment. They are
   * separate classes because each parent type selects its own app field, and only App1 adds
   * installation.
   */
  data class App4(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val application: com.admin.fragment.Application
    )
  }

  data class AsProduct(
    val __typename: String,
    val id: String
  )

  data class AsSmartGridShortcut(
    val __typename: String,
    val shortcutType: SmartGridShortcutType
  )

  data class AsSmartGridCartPromotion(
    val __typename: String,
    val app: App
  )

  data class App(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val application: com.admin.fragment.Application
    )
  }

  data class AsSmartGridEmbeddedApp(
    val __typename: String,
    val app: App1
  )

  data class App1(
    val __typename: String,
    val installation: Installation?,
    val fragments: Fragments
  ) {
    data class Fragments(
      val application: com.admin.fragment.Application
    )
  }

  /**
   * The installation's launchUrl; installation itself is nullable in App1.
   */
  data class Installation(
    val launchUrl: String
  )

  data class AsPosUiExtension(
    val __typename: String,
    val app: App2,
    val registrationUuid: String
  )

  data class App2(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val application: com.admin.fragment.Application
    )
  }

  data class AsPosLink(
    val __typename: String,
    val app: App3,
    val text: String,
    val url: String,
    val uuid: String
  )

  data class App3(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val application: com.admin.fragment.Application
    )
  }

  data class AsSmartGridFulfillment(
    val __typename: String,
    val badgeValue: Int,
    val fulfillmentType: SmartGridFulfillmentType
  )

  /**
   * discountTitle aliases title; both it and discount may be null.
   */
  data class AsSmartGridDiscount(
    val __typename: String,
    val discountTitle: String?,
    val discount: Discount?
  )

  /**
   * As in Resource, only the member matching __typename is non-null: a fixed amount, a percentage,
   * or one of three discount code types.
   */
  data class Discount(
    val __typename: String,
    val asSmartGridDiscountFixedAmountValue: AsSmartGridDiscountFixedAmountValue?,
    val asSmartGridDiscountPercentValue: AsSmartGridDiscountPercentValue?,
    val asDiscountCodeBasic: AsDiscountCodeBasic?,
    val asDiscountCodeBxgy: AsDiscountCodeBxgy?,
    val asDiscountCodeFreeShipping: AsDiscountCodeFreeShipping?
  )

  /**
   * basicCodes aliases codes(first: 1), so edges holds at most one code; the Bxgy and FreeShipping
   * classes below do the same under their own aliases.
   */
  data class AsDiscountCodeBasic(
    val __typename: String,
    val basicCodes: BasicCodes
  )

  data class BasicCodes(
    val edges: List<Edge1>
  )

  data class Edge1(
    val node: Node1
  )

  data class Node1(
    val code: String
  )

  data class AsDiscountCodeBxgy(
    val __typename: String,
    val bxgyCodes: BxgyCodes
  )

  data class BxgyCodes(
    val edges: List<Edge2>
  )

  data class Edge2(
    val node: Node2
  )

  data class Node2(
    val code: String
  )

  data class AsDiscountCodeFreeShipping(
    val __typename: String,
    val shippingCodes: ShippingCodes
  )

  data class ShippingCodes(
    val edges: List<Edge3>
  )

  data class Edge3(
    val node: Node3
  )

  data class Node3(
    val code: String
  )

  /**
   * amount carries the MoneyV2 fragment with amount and currencyCode.
   */
  data class AsSmartGridDiscountFixedAmountValue(
    val __typename: String,
    val amount: Amount
  )

  data class Amount(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val moneyV2: com.admin.fragment.MoneyV2
    )
  }

  /**
   * percentage arrives as a String, not a number.
   */
  data class AsSmartGridDiscountPercentValue(
    val __typename: String,
    val percentage: String
  )

  /**
   * A fee tile holds a title, a taxable flag and a MoneyV2 amount in Amount1. Amount1 has the same
   * shape as Amount but is a distinct class under this parent.
   */
  data class AsSmartGridFee(
    val __typename: String,
    val title: String,
    val taxable: Boolean,
    val amount: Amount1
  )

  data class Amount1(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val moneyV2: com.admin.fragment.MoneyV2
    )
  }

  data class PageInfo(
    val hasNextPage: Boolean
  )


  companion object {
    const val OPERATION_ID: String = "1378af108e13c766998c7b8399f193fde5bd8a7e825d33e9f723afa1a619ec4d"

    /**
     * Computed by a getter on each access. ${'$'} yields a literal $ in the Kotlin string, so the
     * document reads $locationId and so on.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetSmartGridTiles(${'$'}locationId: ID!, ${'$'}first: Int!, ${'$'}after: String, ${'$'}appIconSize: Int!, ${'$'}activeProductsOnly: Boolean!, ${'$'}locale: String) { location(id: ${'$'}locationId) { smartGridTiles(after: ${'$'}after, first: ${'$'}first) { edges { cursor node { id page position resource { __typename ... on Product { id } ... on SmartGridShortcut { shortcutType } ... on Collection { id collectionTitle: title translations(locale: ${'$'}locale) { key value } productsCount productsOnCurrentPublicationCount(activeOnly: ${'$'}activeProductsOnly) image { transformedSrc(maxHeight: ${'$'}appIconSize, maxWidth: ${'$'}appIconSize, preferredContentType: PNG) } publishedOnCurrentPublication } ... on SmartGridCartPromotion { app { __typename ... on App { id title handle supportEmail supportLocales developerName embedded description apiKey mobileFramelessModeEnabled shopifyDeveloped icon { transformedSrc } } } } ... on SmartGridEmbeddedApp { app { __typename ... on App { id title handle supportEmail supportLocales developerName embedded description apiKey mobileFramelessModeEnabled shopifyDeveloped icon { transformedSrc } } installation { launchUrl } } } ... on PosUiExtension { app { __typename ... on App { id title handle supportEmail supportLocales developerName embedded description apiKey mobileFramelessModeEnabled shopifyDeveloped icon { transformedSrc } } } registrationUuid } ... on PosLink { app { __typename ... on App { id title handle supportEmail supportLocales developerName embedded description apiKey mobileFramelessModeEnabled shopifyDeveloped icon { transformedSrc } } } text url uuid } ... on SmartGridFulfillment { badgeValue fulfillmentType } ... on SmartGridDiscount { discountTitle: title discount { __typename ... on SmartGridDiscountFixedAmountValue { amount { __typename ... on MoneyV2 { amount currencyCode } } } ... on SmartGridDiscountPercentValue { percentage } ... on DiscountCodeBasic { basicCodes: codes(first: 1) { edges { node { code } } } } ... on DiscountCodeBxgy { bxgyCodes: codes(first: 1) { edges { node { code } } } } ... on DiscountCodeFreeShipping { shippingCodes: codes(first: 1) { edges { node { code } } } } } } ... on LinkTile { linkTitle: title url } ... on RetailProductRecommendation { app { __typename ... on App { id title handle supportEmail supportLocales developerName embedded description apiKey mobileFramelessModeEnabled shopifyDeveloped icon { transformedSrc } } } appApiUrl } ... on SmartGridFee { title taxable amount { __typename ... on MoneyV2 { amount currencyCode } } } } styleOverride } } pageInfo { hasNextPage } } } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetSmartGridTiles"
  }
}
