/*
 * Defines a GraphQL query with no variables that reads the shop's order number prefix and suffix
 * and its checkout email marketing mode. The client sends the text from document() under the name
 * and identifier from name() and id(). rootField() supplies the compiled selection tree built on
 * QueryRoot. adapter() turns the response JSON into the nested Data, Shop and CheckoutSettings
 * classes.
 */
package com.admin.queries

import com.admin.queries.adapter.DaltaLixQuery_ResponseAdapter
import com.admin.queries.selections.DaltaLixQuerySelections
import com.admin.type.CheckoutSettingsEmailMarketingMode
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class DaltaLixQuery : Query<DaltaLixQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = QueryRoot.type
        )
        .selections(selections = DaltaLixQuerySelections.INSTANCE.__root)
        .build()

  /**
   * The operation declares no variables, so this writes nothing and the request carries no
   * variable values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = DaltaLixQuery_ResponseAdapter.Data.obj()

  data class Data(
    val shop: Shop,
  ) : Query.Data

  data class Shop(
    val orderNumberFormatPrefix: String,
    val orderNumberFormatSuffix: String,
    val checkoutSettings: CheckoutSettings,
  )

  data class CheckoutSettings(
    val emailMarketingMode: CheckoutSettingsEmailMarketingMode,
  )

  /**
   * The query has no properties, so any two instances of this class count as equal.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other::class == this::class
  /**
   * Hashing by class alone keeps hashCode consistent with equals, so equal instances always share
   * a hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "fce5fccc1e8e84d3007ec85407b5f94ff8c6dd09800e4fc25ee3f435ccec1994"

    const val OPERATION_NAME: String = "DaltaLix"

    // A getter rebuilds this text on each access rather than storing it as a constant.
    val OPERATION_DOCUMENT: String
      get() =
          "query DaltaLix { shop { orderNumberFormatPrefix orderNumberFormatSuffix checkoutSettings { emailMarketingMode } } }"
  }
}
