/*
 * Describes one GraphQL query that loads a smart grid layout by optional id, location id or name,
 * and maps the JSON result to typed Kotlin classes. The query object carries the variables and
 * gives Apollo the operation name, id and document text. Writing the variables and reading the
 * response are both handed to adapter objects. The result arrives as Data, whose layout holds
 * nested lists of tiles, and each tile's referenceable is split into one nullable field per type
 * condition in the document.
 */
package com.admin.queries

import com.admin.fragment.Application
import com.admin.queries.adapter.GetSmartGridLayoutQuery_ResponseAdapter
import com.admin.queries.adapter.GetSmartGridLayoutQuery_VariablesAdapter
import com.admin.queries.selections.GetSmartGridLayoutQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * appIconSize, activeProductsOnly and includeTranslations are required by the document (Int! and
 * Boolean!), so they have no default. The Optional variables start as Absent, which under Apollo's
 * Optional rules means they are left out rather than sent as null. For locale that lets the
 * document's default of "en" apply.
 */
data class GetSmartGridLayoutQuery(
  val id: Optional<String?> = Optional.Absent,
  val locationId: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val appIconSize: Int,
  val activeProductsOnly: Boolean,
  val includeTranslations: Boolean,
  val locale: Optional<String?> = Optional.Absent,
) : Query<GetSmartGridLayoutQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the Data response adapter so it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = GetSmartGridLayoutQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root of the response as a field named "data" of the QueryRoot type, with the
   * query's selection tree attached.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
  .selections(selections = GetSmartGridLayoutQuerySelections.INSTANCE.__root)
  .build()

  /**
   * Writes the seven variables as JSON through the variables adapter and may throw IOException
   * from the writer.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GetSmartGridLayoutQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Load smart grid layout data. This layout data can be configured to show many different
   * types of data.
   */
  data class Data(
    val smartGridLayout: SmartGridLayout?,
  ) : Query.Data

  /**
   * Load smart grid layout data. This layout data can be configured to show many different
   * types of data.
   */
  data class SmartGridLayout(
    val enabled: Boolean,
    val id: String,
    val name: String?,
    val tilesWithReferenceables: List<List<TilesWithReferenceable>>,
  )

  /**
   * tile is selected in the document without sub-fields, so it is held as an untyped Any value.
   * referenceable is nullable and may be absent for a tile.
   */
  data class TilesWithReferenceable(
    val tile: Any,
    val referenceable: Referenceable?,
  )

  /**
   * Each as* field mirrors one "... on" type condition in OPERATION_DOCUMENT, and __typename tells
   * which concrete type the server returned.
   */
  data class Referenceable(
    val __typename: String,
    val asProduct: AsProduct?,
    val asCollection: AsCollection?,
    val asApp: AsApp?,
    val asDiscountCodeApp: AsDiscountCodeApp?,
    val asDiscountCodeBxgy: AsDiscountCodeBxgy?,
    val asDiscountCodeBasic: AsDiscountCodeBasic?,
    val asDiscountCodeFreeShipping: AsDiscountCodeFreeShipping?,
    val asPosLink: AsPosLink?,
    val asPosUiExtension: AsPosUiExtension?,
    val asRetailProductRecommendation: AsRetailProductRecommendation?,
  )

  /**
   * totalVariants keeps the schema's deprecation notice but is still requested by the document.
   */
  data class AsProduct(
    val __typename: String,
    val id: String,
    val title: String,
    val featuredMedia: FeaturedMedia?,
    @Deprecated(
      message = """Use `variantsCount` instead.""", 
    )
    val totalVariants: Int,
  )

  data class FeaturedMedia(
    val id: String,
    val preview: Preview?,
  )

  data class Preview(
    val image: Image?,
  )

  data class Image(
    val id: String?,
    val altText: String?,
    val url: String,
  )

  /**
   * translations is requested only when includeTranslations is true, which is why the list is
   * nullable. productsOnCurrentPublicationCount is filtered by activeProductsOnly.
   */
  data class AsCollection(
    val __typename: String,
    val id: String,
    val title: String,
    val translations: List<Translation>?,
    val productsCount: Int,
    val productsOnCurrentPublicationCount: Int,
    val image: Image1?,
    val publishedOnCurrentPublication: Boolean,
  )

  /**
   * value is nullable, so a key can come back without translated text.
   */
  data class Translation(
    val key: String,
    val value: String?,
  )

  /**
   * The url is requested with a transform of maxWidth and maxHeight both equal to appIconSize and
   * a PNG content type. For example, appIconSize 64 asks for an image of at most 64 by 64.
   */
  data class Image1(
    val url: String,
  )

  /**
   * The ...Application fragment spread is read into Fragments.application. installation is
   * nullable.
   */
  data class AsApp(
    val __typename: String,
    val installation: Installation?,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val application: Application,
    )
  }

  data class Installation(
    val launchUrl: String,
  )

  data class AsDiscountCodeApp(
    val __typename: String,
    val discountId: String,
    val title: String,
    val codes: Codes,
  )

  /**
   * The document asks for codes(first: 1), so nodes holds at most one entry.
   */
  data class Codes(
    val nodes: List<Node>,
  )

  data class Node(
    val id: String,
    val code: String,
  )

  /**
   * Same shape as the DiscountCodeApp branch but without discountId. The nodes list is again
   * limited to at most one code.
   */
  data class AsDiscountCodeBxgy(
    val __typename: String,
    val title: String,
    val codes: Codes1,
  )

  data class Codes1(
    val nodes: List<Node1>,
  )

  data class Node1(
    val id: String,
    val code: String,
  )

  data class AsDiscountCodeBasic(
    val __typename: String,
    val title: String,
    val codes: Codes2,
  )

  data class Codes2(
    val nodes: List<Node2>,
  )

  data class Node2(
    val id: String,
    val code: String,
  )

  data class AsDiscountCodeFreeShipping(
    val __typename: String,
    val title: String,
    val codes: Codes3,
  )

  data class Codes3(
    val nodes: List<Node3>,
  )

  data class Node3(
    val id: String,
    val code: String,
  )

  /**
   * app is non-null and carries the Application fragment data, as in AsApp.
   */
  data class AsPosLink(
    val __typename: String,
    val uuid: String,
    val text: String,
    val url: String,
    val app: App,
  )

  data class App(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val application: Application,
    )
  }

  /**
   * registrationUuid and the non-null app, with its Application fragment, are the only data
   * selected for this type.
   */
  data class AsPosUiExtension(
    val __typename: String,
    val registrationUuid: String,
    val app: App1,
  )

  data class App1(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val application: Application,
    )
  }

  /**
   * appApiUrl and the non-null app, with its Application fragment, are the only data selected for
   * this type.
   */
  data class AsRetailProductRecommendation(
    val __typename: String,
    val appApiUrl: String,
    val app: App2,
  )

  data class App2(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val application: Application,
    )
  }

  companion object {
    /**
     * Returned unchanged by id().
     */
    const val OPERATION_ID: String = "4b254952ac6df86d23b706c28cab28969a4b7230a40e823fe051aa21a7a16e8d"

    const val OPERATION_NAME: String = "GetSmartGridLayout"

    /**
     * A getter that rebuilds the same text on each call. ${'$'} puts a literal dollar sign in the
     * string, because a bare $ starts a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetSmartGridLayout(${'$'}id: ID, ${'$'}locationId: ID, ${'$'}name: String, ${'$'}appIconSize: Int!, ${'$'}activeProductsOnly: Boolean!, ${'$'}includeTranslations: Boolean!, ${'$'}locale: String = \"en\" ) { smartGridLayout(id: ${'$'}id, locationId: ${'$'}locationId, name: ${'$'}name) { enabled id name tilesWithReferenceables { tile referenceable { __typename ... on Product { id title featuredMedia { id preview { image { id altText url } } } totalVariants } ... on Collection { id title translations(locale: ${'$'}locale) @include(if: ${'$'}includeTranslations) { key value } productsCount productsOnCurrentPublicationCount(activeOnly: ${'$'}activeProductsOnly) image { url(transform: { maxWidth: ${'$'}appIconSize maxHeight: ${'$'}appIconSize preferredContentType: PNG } ) } publishedOnCurrentPublication } ... on App { __typename ...Application installation { launchUrl } } ... on DiscountCodeApp { discountId title codes(first: 1) { nodes { id code } } } ... on DiscountCodeBxgy { title codes(first: 1) { nodes { id code } } } ... on DiscountCodeBasic { title codes(first: 1) { nodes { id code } } } ... on DiscountCodeFreeShipping { title codes(first: 1) { nodes { id code } } } ... on PosLink { uuid text url app { __typename ...Application } } ... on PosUiExtension { registrationUuid app { __typename ...Application } } ... on RetailProductRecommendation { appApiUrl app { __typename ...Application } } } } } }  fragment Application on App { id title handle supportEmail supportLocales developerName embedded description apiKey mobileFramelessModeEnabled shopifyDeveloped icon { transformedSrc } }"
  }
}
