/*
 * Defines a GraphQL query with no variables that selects only the subscription status under
 * retailPrivateData. Apollo sends the text from document() or the identifier from id(). The
 * generated response adapter then parses the reply into Data, then RetailPrivateData, then
 * QuaneVexSubscription, and rootField() describes the same selections.
 */
package com.admin.queries

import com.admin.queries.adapter.QuaneVexSubscriptionStatusQuery_ResponseAdapter
import com.admin.queries.selections.QuaneVexSubscriptionStatusQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.QuaneVexSubscriptionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

class QuaneVexSubscriptionStatusQuery : Query<QuaneVexSubscriptionStatusQuery.Data> {
  /**
   * Because there are no variables, all instances compare equal, and hashCode stays consistent
   * with that by hashing the class.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Nothing is serialized because the query declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  public override fun adapter(): Adapter<Data> =
      QuaneVexSubscriptionStatusQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryRoot.type
  )
    .selections(QuaneVexSubscriptionStatusQuerySelections.INSTANCE.__root)
    .build()

  public data class Data(
    public val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  public data class RetailPrivateData(
    public val quaneVexSubscription: QuaneVexSubscription,
  )

  /**
   * Holds status only, matching the single leaf that OPERATION_DOCUMENT selects.
   */
  public data class QuaneVexSubscription(
    public val status: QuaneVexSubscriptionStatus,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "831c0b1c039f026736c03c468f7c8cb3a6532a624d4abad7279419feae8df034"

    public const val OPERATION_NAME: String = "QuaneVexSubscriptionStatus"

    public val OPERATION_DOCUMENT: String
      get() = "query QuaneVexSubscriptionStatus { retailPrivateData { quaneVexSubscription { status } } }"
  }
}
