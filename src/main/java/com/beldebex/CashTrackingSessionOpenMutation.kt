/*
 * Defines a GraphQL mutation that opens a cash tracking session for a point-of-sale device and
 * staff member, with an optional balance, note, tracking flag and time. The Apollo runtime sends
 * the operation text from the companion constants and writes the constructor values as variables
 * through the variables adapter. It then parses the reply with the response adapter into Data,
 * whose nested types carry the returned user errors.
 */
package com.beldebex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.adapter.CashTrackingSessionOpenMutation_ResponseAdapter
import com.beldebex.adapter.CashTrackingSessionOpenMutation_VariablesAdapter
import com.beldebex.selections.CashTrackingSessionOpenMutationSelections
import com.beldebex.type.MoneyInput

import kotlinx.datetime.Instant

data class CashTrackingSessionOpenMutation(
  val deviceID: String,
  val money: Optional<MoneyInput?> = Optional.Absent,
  val staffMemberId: String,
  val note: Optional<String?> = Optional.Absent,
  val cashTrackingEnabled: Optional<Boolean?> = Optional.Absent,
  val time: Optional<Instant?> = Optional.Absent,
) : Mutation<CashTrackingSessionOpenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Roots the compiled selection tree at a field named data, typed as the schema Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.beldebex.type.Mutation.type
  ).selections(CashTrackingSessionOpenMutationSelections.INSTANCE.__root).build()

  override fun adapter(): Adapter<Data> = CashTrackingSessionOpenMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CashTrackingSessionOpenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Each error carries its fields only through the UserError fragment, which selects field and
   * message.
   */
  data class UserError(val fragments: Fragments) {

    data class Fragments(val userError: com.beldebex.fragment.UserError)
  }

  data class CashTrackingSessionOpen(val userErrors: List<UserError>)

  /**
   * cashTrackingSessionOpen is nullable, so callers must handle a missing result as well as an
   * empty userErrors list.
   */
  data class Data(val cashTrackingSessionOpen: CashTrackingSessionOpen?) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "3a5fa9c98eab0bcccfe74007b0be81d4e77b06e8fae7ead4b524a1f9e2f897c0"

    val OPERATION_DOCUMENT: String
      get() = "mutation CashTrackingSessionOpen(\$deviceID: ID!, \$money: MoneyInput, \$staffMemberId: ID!, \$note: String, \$cashTrackingEnabled: Boolean, \$time: DateTime) { cashTrackingSessionOpen(pointOfSaleDeviceId: \$deviceID, balance: \$money, staffMemberId: \$staffMemberId, note: \$note, cashTrackingEnabled: \$cashTrackingEnabled, time: \$time) { userErrors { ...UserError } } }  fragment UserError on UserError { field message }"

    const val OPERATION_NAME: String = "CashTrackingSessionOpen"
  }
}
