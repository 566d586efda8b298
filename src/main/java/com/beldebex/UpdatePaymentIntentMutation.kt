/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime that updates a payment intent,
 * identified by its token, with new payment method details. The runtime gets the operation text,
 * id and name from this class, writes the two constructor properties as variables through
 * serializeVariables, and parses the reply with adapter(). The result nests Data, then
 * TeldeDorPaymentIntentUpdate, then PaymentIntent, and the first two levels may each be null.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.UpdatePaymentIntentMutation_ResponseAdapter
import com.beldebex.adapter.UpdatePaymentIntentMutation_VariablesAdapter
import com.beldebex.selections.UpdatePaymentIntentMutationSelections
import com.beldebex.type.RetailTransactionFeePaymentMethodDetailsInput

data class UpdatePaymentIntentMutation(
  val paymentIntentToken: String,
  val paymentMethodDetails: RetailTransactionFeePaymentMethodDetailsInput
) : Mutation<UpdatePaymentIntentMutation.Data> {
  /**
   * Parses the response JSON into Data; obj() wraps the generated object adapter so it reads the
   * enclosing braces.
   */
  public override fun adapter(): Adapter<Data> =
      UpdatePaymentIntentMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Builds the root field named "data", typed as the schema's Mutation type, with the selection
   * set of this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.beldebex.type.Mutation.type
  )
      .selections(UpdatePaymentIntentMutationSelections.INSTANCE.__root)
      .build()

  /**
   * Passes this instance so the variables adapter reads paymentIntentToken and
   * paymentMethodDetails from it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdatePaymentIntentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * A null at either nesting level means the server returned nothing there, so callers must check
   * both teldeDorPaymentIntentUpdate and paymentIntent.
   */
  data class Data(
    val teldeDorPaymentIntentUpdate: TeldeDorPaymentIntentUpdate?
  ) : Mutation.Data

  data class TeldeDorPaymentIntentUpdate(
    val paymentIntent: PaymentIntent?
  )

  data class PaymentIntent(
    val token: String,
    val captureMethod: String
  )

  companion object {
    const val OPERATION_ID: String =
        "86bbd3e2afba9f55332b1c24d5e8bb4cf8a77a8289ed552e30e7400a460cab85"

    const val OPERATION_NAME: String = "UpdatePaymentIntent"

    /**
     * ${'$'} yields a literal dollar sign so the GraphQL variables are not read as Kotlin string
     * templates; their names must match the keys serializeVariables writes.
     */
    val OPERATION_DOCUMENT: String
      get(): String =
          "mutation UpdatePaymentIntent(${'$'}paymentIntentToken: String!, ${'$'}paymentMethodDetails: RetailTransactionFeePaymentMethodDetailsInput!) { teldeDorPaymentIntentUpdate(paymentIntentToken: ${'$'}paymentIntentToken, paymentMethodDetails: ${'$'}paymentMethodDetails) { paymentIntent { token captureMethod } } }"
  }
}
