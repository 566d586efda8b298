/*
 * Defines a GraphQL query that lists retail payment partner readers for one input value. id(),
 * document() and name() return the companion constants. serializeVariables writes the input
 * through the variables adapter. adapter() parses the reply through the response adapter into
 * Data, which is a list of readers, each with a device id, an optional model and a serial number.
 * rootField() gives the field tree of the same selection for the QueryRoot type.
 */
package com.wellario

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.wellario.adapter.RetailPaymentPartnerReadersListQuery_ResponseAdapter
import com.wellario.adapter.RetailPaymentPartnerReadersListQuery_VariablesAdapter
import com.wellario.selections.RetailPaymentPartnerReadersListQuerySelections
import com.wellario.type.QueryRoot
import com.wellario.type.RetailPaymentPartnerReaderInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "DEPRECATION", "DEPRECATED_SYMBOL_WITH_MESSAGE", "REDUNDANT_PROJECTION")
/**
 * Because this is a data class, two queries with equal input compare equal.
 */
public data class RetailPaymentPartnerReadersListQuery(
  public val input: RetailPaymentPartnerReaderInput
) : Query<RetailPaymentPartnerReadersListQuery.Data> {
  /**
   * Every instance returns the same fixed id, whatever its input.
   */
  public override fun id(): String = OPERATION_ID

  /**
   * The companion getter builds this text, and ${'$'} renders a literal dollar sign, so the
   * document reads $input.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The whole query is passed in, so its input field is what gets written as the variables.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    RetailPaymentPartnerReadersListQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * obj() wraps the Data adapter so that it reads Data from a JSON object.
   */
  public override fun adapter(): Adapter<Data> =
      RetailPaymentPartnerReadersListQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named data of QueryRoot type, and its selections come from the generated
   * selections object.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type=QueryRoot.type).selections(RetailPaymentPartnerReadersListQuerySelections.INSTANCE.__root).build()

  public data class Data(
    public val retailPaymentPartnerReaders: List<RetailPaymentPartnerReader>,
  ) : Query.Data

  /**
   * model is nullable, while deviceId and serialNumber must be present in each entry.
   */
  public data class RetailPaymentPartnerReader(
    public val deviceId: String,
    public val model: String?,
    public val serialNumber: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "c676472340ac7beecca75fe66abe089d8712a8239e39970f9222f2ead0bcee6d"

    /**
     * The minimal GraphQL document being sent to the server.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query RetailPaymentPartnerReadersListQuery(${'$'}input: RetailPaymentPartnerReaderInput!) { retailPaymentPartnerReaders(input: ${'$'}input) { deviceId model serialNumber } }"

    public const val OPERATION_NAME: String = "RetailPaymentPartnerReadersListQuery"
  }
}
