/*
 * Runs an order-capture mutation through Apollo Kotlin and turns its reply into nested data
 * classes. The caller supplies an OrderCaptureInput. Apollo sends the operation text or its id,
 * writes the variables through the variables adapter, and parses the reply with the response
 * adapter, guided by rootField's selections. The parsed Data reaches transactions and user errors
 * only through wrapped fragment classes.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.OrderCaptureMutation_ResponseAdapter
import com.beldebex.adapter.OrderCaptureMutation_VariablesAdapter
import com.beldebex.fragment.OrderTransaction
import com.beldebex.selections.OrderCaptureMutationSelections
import com.beldebex.type.OrderCaptureInput

data class OrderCaptureMutation(
  val input: OrderCaptureInput
) : Mutation<OrderCaptureMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID, which Apollo can send in place of the full document text.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's input as the $input variable, with custom scalars encoded through
   * customScalarAdapters.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      OrderCaptureMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = OrderCaptureMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the root selection set on the Mutation type, which Apollo uses to read the response.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.beldebex.type.Mutation.type
  ).selections(OrderCaptureMutationSelections.INSTANCE.__root).build()

  public companion object {
    public const val OPERATION_ID: String =
        "cb8794db9d25737ec350091102ca726bb19b2f86d112bc0b5dd7e68e88eb782a"

    // Rebuilt on each access; ${'$'} emits a literal dollar sign so Kotlin does not treat $input
    // as a string template.
    public val OPERATION_DOCUMENT: String
      get() = "mutation OrderCapture(${'$'}input: OrderCaptureInput!) { orderCapture(input: ${'$'}input) { transaction { ...OrderTransaction } userErrors { ...UserError } } }  fragment Money on MoneyV2 { amount currencyCode }  fragment MoneyBag on MoneyBag { presentmentMoney { ...Money } shopMoney { ...Money } }  fragment OrderTransaction on OrderTransaction { id kind accountNumber gateway formattedGateway status amountSet { ...MoneyBag } amountOut { ...Money } paymentProvider { canRefund name } user { name } authorizationCode receiptJson paymentDetails { __typename ... on BasePaymentDetails { paymentMethodName } ... on CardPaymentDetails { cardBrand last4 } } parentTransaction { id } }  fragment UserError on UserError { field message }"

    public const val OPERATION_NAME: String = "OrderCapture"
  }

  public data class Data(
    public val orderCapture: OrderCapture?
  ) : Mutation.Data

  /**
   * transaction is nullable, while userErrors is never null but can be empty.
   */
  public data class OrderCapture(
    public val transaction: Transaction?,
    public val userErrors: List<UserError>
  )

  public data class Transaction(
    public val fragments: Fragments
  ) {
    public data class Fragments(
      public val orderTransaction: OrderTransaction
    )
  }

  /**
   * The fragment type is fully qualified because this nested UserError shadows its simple name.
   */
  public data class UserError(
    public val fragments: Fragments
  ) {
    public data class Fragments(
      public val userError: com.beldebex.fragment.UserError
    )
  }
}
