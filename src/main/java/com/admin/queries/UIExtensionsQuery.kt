/*
 * Defines a GraphQL query that fetches the shop's UI extensions for one specification identifier
 * and an optional group, with each app's icon URL sized by iconSize. An instance holds the query
 * variables: serializeVariables passes the instance to the variables adapter, and adapter() parses
 * the response into the Data, Shop and Extension classes. rootField links the selection set to the
 * QueryRoot type. The id, name and document all come from constants in the companion object.
 */
package com.admin.queries

import com.admin.queries.adapter.UIExtensionsQuery_ResponseAdapter
import com.admin.queries.adapter.UIExtensionsQuery_VariablesAdapter
import com.admin.queries.selections.UIExtensionsQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * group defaults to Optional.Absent, the Apollo marker for a variable that was not given, which is
 * different from a present null.
 */
data class UIExtensionsQuery(
  val iconSize: Int,
  val specificationIdentifier: String,
  val group: Optional<String?> = Optional.Absent
) : Query<UIExtensionsQuery.Data> {
  data class Data(
    val shop: UIExtensionsQuery.Shop
  ) : Query.Data

  /**
   * Entries in extensions may be null, so callers must skip nulls before reading the fields of an
   * Extension.
   */
  data class Shop(
    val extensions: List<UIExtensionsQuery.Extension?>
  )

  data class Icon(
    val url: String
  )

  data class App(
    val id: String,
    val title: String,
    val description: String?,
    val icon: UIExtensionsQuery.Icon,
    val shopifyDeveloped: Boolean
  )

  data class ExtensionPoint(
    val target: String
  )

  /**
   * config is typed Any and holds whatever value the response adapter reads for that field.
   * Entries in extensionPoints may also be null.
   */
  data class Extension(
    val app: UIExtensionsQuery.App,
    val extensionPoints: List<UIExtensionsQuery.ExtensionPoint?>,
    val registrationUuid: String,
    val uuid: String,
    val context: String?,
    val scriptUrl: String,
    val config: Any,
    val apiVersion: String?,
    val name: String?,
    val description: String?
  )

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<UIExtensionsQuery.Data> = UIExtensionsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UIExtensionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = QueryRoot.type
      )
          .selections(selections = UIExtensionsQuerySelections.INSTANCE.__root)
          .build()

  companion object {
    const val OPERATION_ID: String = "06b8edfccee9ad1339cd9730442d79a25928dbcf1dc5312e882c0c827c35ffe7"
    const val OPERATION_NAME: String = "UIExtensions"
    // iconSize bounds both the width and the height of the icon, so a value of 64 requests an icon
    // no larger than 64 by 64.
    val OPERATION_DOCUMENT: String
      get() = "query UIExtensions(${'$'}iconSize: Int!, ${'$'}specificationIdentifier: String!, ${'$'}group: String) { shop { extensions(specificationIdentifier: ${'$'}specificationIdentifier, group: ${'$'}group) { app { id title description icon { url(transform: { maxWidth: ${'$'}iconSize maxHeight: ${'$'}iconSize } ) } shopifyDeveloped } extensionPoints { target } registrationUuid uuid context scriptUrl config apiVersion name description } } }"
  }
}
