/*
 * Describes a GraphQL query, for Apollo Kotlin, that reads retailPrivateData.enabledFlags for a
 * list of hashes, an app identifier and a build number. Apollo serializes the three constructor
 * values through serializeVariables and the generated variables adapter. The reply is parsed by
 * adapter() into Data. rootField gives the same selections as a tree rooted at QueryRoot.
 */
package com.admin.queries

import com.admin.queries.adapter.GalraRioQuery_ResponseAdapter
import com.admin.queries.adapter.GalraRioQuery_VariablesAdapter
import com.admin.queries.selections.GalraRioQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.RetailPrivateDataAppIdentifier
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GalraRioQuery(
  val hashes: List<String>,
  val app: RetailPrivateDataAppIdentifier,
  val buildNumber: Int,
) : Query<GalraRioQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GalraRioQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GalraRioQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = Builder(
    name = "data",
    type = QueryRoot.type
  ).selections(GalraRioQuerySelections.INSTANCE.__root).build()

  /**
   * retailPrivateData is non-null here, so a reply without it cannot be parsed into Data.
   */
  data class Data(
    val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  /**
   * Holds the Booleans in the order the server lists them; the document passes hashes as the names
   * argument.
   */
  data class RetailPrivateData(
    val enabledFlags: List<Boolean>,
  )

  companion object {
    const val OPERATION_ID: String =
        "a984943e2ed53c26cd77804d0c3d2392745bc0e140bca9b1906acf44cfb7e034"

    /**
     * Every variable is declared with !, and [String!]! makes both the list and its items
     * non-null, which matches List<String>.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GalraRio(${'$'}hashes: [String!]!, ${'$'}app: RetailPrivateDataAppIdentifier!, ${'$'}buildNumber: Int!) { retailPrivateData { enabledFlags(names: ${'$'}hashes, app: ${'$'}app, buildNumber: ${'$'}buildNumber) } }"

    const val OPERATION_NAME: String = "GalraRio"
  }
}
