/*
 * Defines a GraphQL query that looks up a receipt, either by an optional id or by a required
 * session token, and tells an Apollo client how to send it and read the reply. The companion
 * object holds the query text, its name and an identifier string, and the overrides hand these to
 * the client. serializeVariables writes the two variables through ReceiptQuery_VariablesAdapter,
 * and adapter() parses the reply into Data. Receipt mirrors the query's inline fragments with one
 * nullable as* field per receipt kind, next to __typename, which names the concrete kind.
 */
package com.garvatro

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.adapter.ReceiptQuery_ResponseAdapter
import com.garvatro.adapter.ReceiptQuery_VariablesAdapter
import com.garvatro.selections.ReceiptQuerySelections
import com.garvatro.type.PaymentErrorCode
import com.garvatro.type.QueryRoot
import java.io.IOException

/**
 * Leaving receiptId as Optional.Absent omits the variable from the request, which differs from
 * sending an explicit null; sessionToken has no default because the query declares it non-null.
 */
data class ReceiptQuery(
  val receiptId: Optional<String> = Optional.Absent,
  val sessionToken: String
) : Query<ReceiptQuery.Data> {
  data class Data(
    val receipt: Receipt
  ) : Query.Data

  /**
   * Each as* field corresponds to one "... on" branch of the query text below.
   */
  data class Receipt(
    val __typename: String,
    val asProcessingReceipt: AsProcessingReceipt?,
    val asProcessedReceipt: AsProcessedReceipt?,
    val asFailedReceipt: AsFailedReceipt?,
    val asReceiptNotFound: AsReceiptNotFound?,
    val asWaitingReceipt: AsWaitingReceipt?
  )

  data class AsProcessingReceipt(
    val __typename: String,
    val pollDelay: Int
  )

  data class AsProcessedReceipt(
    val __typename: String,
    val orderCreationStatus: OrderCreationStatus,
    val orderIdentity: OrderIdentity,
    val id: String
  )

  data class OrderCreationStatus(
    val __typename: String,
    val asOrderCreationSucceeded: AsOrderCreationSucceeded?
  )

  data class AsOrderCreationSucceeded(
    val __typename: String
  )

  data class OrderIdentity(
    val id: String
  )

  data class AsFailedReceipt(
    val __typename: String,
    val processingError: ProcessingError
  )

  data class ProcessingError(
    val __typename: String,
    val asPaymentFailed: AsPaymentFailed?
  )

  data class AsPaymentFailed(
    val __typename: String,
    val code: PaymentErrorCode
  )

  data class AsReceiptNotFound(
    val __typename: String
  )

  data class AsWaitingReceipt(
    val __typename: String
  )

  companion object {
    const val OPERATION_ID: String =
        "a0a9f65fd2fa654e404bb49dd5e206cb3aadc93af416734a1d997ce4ace24dfb"

    /**
     * Writing ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string
     * template; sessionToken is passed inside a sessionInput object argument rather than directly
     * to receipt.
     */
    val OPERATION_DOCUMENT: String =
        "query ReceiptQuery(${'$'}receiptId: ID, ${'$'}sessionToken: String!) {" +
        " receipt(" +
        "receiptId: ${'$'}receiptId," +
        " sessionInput: {" +
        " sessionToken: ${'$'}sessionToken" +
        " } " +
        ") {" +
        " __typename" +
        " ... on ProcessingReceipt {" +
        " pollDelay" +
        " }" +
        " ... on ProcessedReceipt {" +
        " orderCreationStatus {" +
        " __typename" +
        " ... on OrderCreationSucceeded {" +
        " __typename" +
        " }" +
        " }" +
        " orderIdentity {" +
        " id" +
        " }" +
        " id" +
        " }" +
        " ... on FailedReceipt {" +
        " __typename" +
        " processingError {" +
        " __typename" +
        " ... on PaymentFailed {" +
        " code" +
        " }" +
        " }" +
        " }" +
        " ... on ReceiptNotFound {" +
        " __typename" +
        " }" +
        " ... on WaitingReceipt {" +
        " __typename" +
        " }" +
        " }" +
        " }"

    const val OPERATION_NAME: String = "ReceiptQuery"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ReceiptQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so that it reads and writes the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ReceiptQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the field tree rooted at "data" on QueryRoot from the selections in
   * ReceiptQuerySelections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = QueryRoot.type)
    .selections(ReceiptQuerySelections.INSTANCE.__root)
    .build()
}
