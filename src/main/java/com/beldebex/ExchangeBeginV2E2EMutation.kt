/*
 * Describes one GraphQL mutation for Apollo Kotlin. It holds the begin-exchange input and supplies
 * the client with the operation id, text and name. Variable writing and response parsing go to
 * separate adapter objects, and parsed results fill the nested classes, with the staged exchange
 * held as a shared fragment.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.ExchangeBeginV2E2EMutation_ResponseAdapter
import com.beldebex.adapter.ExchangeBeginV2E2EMutation_VariablesAdapter
import com.beldebex.selections.ExchangeBeginV2E2EMutationSelections
import com.beldebex.type.ExchangeV2BeginInput
import com.beldebex.type.ExchangeV2UserErrorCode

data class ExchangeBeginV2E2EMutation(
  val input: ExchangeV2BeginInput,
) : Mutation<ExchangeBeginV2E2EMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes `input` as the `$input` variable, which the document declares non-null.
    ExchangeBeginV2E2EMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so it reads and writes a JSON object for Data.
   */
  override fun adapter(): Adapter<Data> = ExchangeBeginV2E2EMutation_ResponseAdapter.Data.obj()

  /**
   * Field tree rooted at "data" and typed as the schema's Mutation, built from the generated
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
  name="data",
  type=com.beldebex.type.Mutation.type
  )
  .selections(ExchangeBeginV2E2EMutationSelections.INSTANCE.__root)
  .build()

  data class Data(
    val exchangeV2Begin: ExchangeV2Begin?,
  ) : Mutation.Data

  /**
   * userErrors is non-null but may be empty, while stagedExchange may be null.
   */
  data class ExchangeV2Begin(
    val userErrors: List<UserError>,
    val stagedExchange: StagedExchange?,
  )

  data class UserError(
    val code: ExchangeV2UserErrorCode?,
    val field: List<String>?,
    val message: String,
  )

  data class StagedExchange(
    val fragments: Fragments,
  ) {
    /**
     * Holds the fields selected through the ...StagedExchange spread as the shared fragment type.
     */
    data class Fragments(
      val stagedExchange: com.beldebex.fragment.StagedExchange,
    )
  }

  companion object {
    const val OPERATION_ID: String = "dfe915fd05ba088f815a4caa6f3fba99b11dd9404db8f2823e79e9a98a7c90b4"

    /**
     * ${'$'} emits a literal dollar sign so Kotlin does not read $input as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ExchangeBeginV2E2EMutation(${'$'}input: ExchangeV2BeginInput!) { exchangeV2Begin(input: ${'$'}input) { userErrors { code field message } stagedExchange { ...StagedExchange } } }  fragment StagedExchange on StagedExchangeV2 { id type token checkout { id } }"

    const val OPERATION_NAME: String = "ExchangeBeginV2E2EMutation"
  }
}
