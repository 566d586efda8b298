/*
 * Defines a GraphQL mutation for Apollo Kotlin that takes a draft order id and an optional channel
 * id and asks for an attributed buyer checkout URL plus any user errors. The client reads the
 * operation text, id and name to send the request, calls serializeVariables to write the
 * arguments, and decodes the reply into the nested Data classes through adapter().
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.DraftOrderAttributedBuyerCheckoutUrlCreateMutation_ResponseAdapter
import com.beldebex.adapter.DraftOrderAttributedBuyerCheckoutUrlCreateMutation_VariablesAdapter
import com.beldebex.selections.DraftOrderAttributedBuyerCheckoutUrlCreateMutationSelections
import com.beldebex.type.DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode
import java.io.IOException

data class DraftOrderAttributedBuyerCheckoutUrlCreateMutation(
  val id: String,
  val channelId: Optional<String> = Optional.Absent,
) : Mutation<DraftOrderAttributedBuyerCheckoutUrlCreateMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing is handed to the generated variables adapter, which reads the fields of this
    // instance.
    DraftOrderAttributedBuyerCheckoutUrlCreateMutation_VariablesAdapter.toJson(writer,
        customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      DraftOrderAttributedBuyerCheckoutUrlCreateMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the reply as a field tree rooted at "data" on the Mutation type, using the generated
   * selections.
   */
  override fun rootField(): CompiledField =
          CompiledField.Builder(
          name = "data",
          type = com.beldebex.type.Mutation.type
      )
      .selections(DraftOrderAttributedBuyerCheckoutUrlCreateMutationSelections.INSTANCE.__root)
      .build()

  /**
   * The payload is nullable, so a reply can carry no result object.
   */
  data class Data(val draftOrderAttributedBuyerCheckoutUrlCreate:
      DraftOrderAttributedBuyerCheckoutUrlCreate?) : Mutation.Data

  data class DraftOrderAttributedBuyerCheckoutUrlCreate(
    val attributedBuyerCheckoutUrl: String?,
    val userErrors: List<UserError>,
  )

  /**
   * The code is nullable, and field is a nullable list of strings.
   */
  data class UserError(
    val field: List<String>?,
    val message: String,
    val code: DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode?,
  )

  companion object {
    const val OPERATION_ID: String = "57b064e983554e8277555a784da440762c61f4fb0df13e89465e57a5666e8ab0"

    /**
     * The ${'$'} pieces put in literal dollar signs, because a bare $ would start a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation DraftOrderAttributedBuyerCheckoutUrlCreate(${'$'}id: ID!, ${'$'}channelId: ID) { draftOrderAttributedBuyerCheckoutUrlCreate(id: ${'$'}id, channelId: ${'$'}channelId) { attributedBuyerCheckoutUrl userErrors { field message code } } }"

    const val OPERATION_NAME: String = "DraftOrderAttributedBuyerCheckoutUrlCreate"
  }
}
