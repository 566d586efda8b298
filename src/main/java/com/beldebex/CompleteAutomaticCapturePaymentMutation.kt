package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.CompleteAutomaticCapturePaymentMutation_ResponseAdapter
import com.beldebex.adapter.CompleteAutomaticCapturePaymentMutation_VariablesAdapter
import com.beldebex.selections.CompleteAutomaticCapturePaymentMutationSelections
import com.beldebex.type.RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode

data class CompleteAutomaticCapturePaymentMutation(
  public val checkoutSessionIdentifier: String,
) : Mutation<CompleteAutomaticCapturePaymentMutation.Data> {
  public override fun adapter(): Adapter<Data> =
      CompleteAutomaticCapturePaymentMutation_ResponseAdapter.Data.obj()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.beldebex.type.Mutation.type
      ).selections(CompleteAutomaticCapturePaymentMutationSelections.INSTANCE.__root).build()

  /**
   * Writes checkoutSessionIdentifier as the non-null String! variable the document declares.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CompleteAutomaticCapturePaymentMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  /**
   * The payload is nullable, so a null here carries no job and no user errors.
   */
  public data class Data(
    public val retailTeldeDorCompleteAutomaticCapturePayment:
        RetailTeldeDorCompleteAutomaticCapturePayment?,
  ) : Mutation.Data

  /**
   * A job tracks the capture; done reports whether it has finished.
   */
  public data class Job(
    public val id: String,
    public val done: Boolean,
  )

  /**
   * Return type for `retailTeldeDorCompleteAutomaticCapturePayment` mutation.
   */
  public data class RetailTeldeDorCompleteAutomaticCapturePayment(
    public val job: Job?,
    public val userErrors: List<UserError>,
  )

  /**
   * code is nullable while message is always present.
   */
  public data class UserError(
    /**
     * Error code
     */
    public val code: RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode?,
    /**
     * Error message
     */
    public val message: String,
  )

  public companion object {
    /**
     * Hash that identifies OPERATION_DOCUMENT for persisted queries; any edit to the document text
     * changes what the server expects, so the two must be kept in step.
     */
    public const val OPERATION_ID: String =
        "9ffdc86bb410f68b649d011056aa558050957b5ae98bf2e751f7045dc3514a13"

    /**
     * Declared as a getter rather than a const, so the string is returned on each call; the
     * escaped dollar signs keep Kotlin from reading the GraphQL variable as a template.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation completeAutomaticCapturePayment(\$checkoutSessionIdentifier: String!) { retailTeldeDorCompleteAutomaticCapturePayment(checkoutSessionIdentifier: \$checkoutSessionIdentifier) { job { id done } userErrors { code message } } }"

    public const val OPERATION_NAME: String = "completeAutomaticCapturePayment"
  }
}
