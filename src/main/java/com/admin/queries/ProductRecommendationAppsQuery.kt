/*
 * Describes one GraphQL query that fetches recommended apps with their ids, titles, optional
 * descriptions, icon URLs and API URLs. The caller builds it with appIconSize, serializeVariables
 * writes that value, and the runtime sends document() or id() under name(). adapter() then turns
 * the response into Data, whose nested classes mirror the selection set field for field.
 */
package com.admin.queries

import com.admin.queries.adapter.ProductRecommendationAppsQuery_ResponseAdapter
import com.admin.queries.selections.ProductRecommendationAppsQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.IntAdapter
import java.io.IOException

data class ProductRecommendationAppsQuery(
  val appIconSize: Int,
) : Query<ProductRecommendationAppsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes only the variable's name and value, so the enclosing JSON object must already be open
   * on writer. The key appIconSize must stay in step with the $appIconSize declared in
   * OPERATION_DOCUMENT, since variables bind by name.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("appIconSize")
    IntAdapter.toJson(writer, customScalarAdapters, appIconSize)
  }

  override fun adapter(): Adapter<Data> = ProductRecommendationAppsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = QueryRoot.type)
        .selections(ProductRecommendationAppsQuerySelections.INSTANCE.__root)
        .build()

  data class Data(
    val retailProductRecommendations: List<RetailProductRecommendation>
  ) : Query.Data

  data class RetailProductRecommendation(
    val app: App,
    val appApiUrl: String
  )

  data class App(
    val id: String,
    val title: String,
    val description: String?,
    val icon: Icon
  )

  data class Icon(
    val transformedSrc: String
  )


  companion object {
    const val OPERATION_ID: String = "0a6dbec10504b7e3b26bdfbaae9bca2f5fa1dd0198ccdd78c7d6eca273d18cbb"

    /**
     * The ${'$'} escapes yield literal dollar signs. One appIconSize bounds both sides, so 64 asks
     * for a PNG icon at most 64 by 64.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ProductRecommendationApps(${'$'}appIconSize: Int!) { retailProductRecommendations { app { id title description icon { transformedSrc(maxHeight: ${'$'}appIconSize, maxWidth: ${'$'}appIconSize, preferredContentType: PNG) } } appApiUrl } }"

    const val OPERATION_NAME: String = "ProductRecommendationApps"
  }
}
