/*
 * Describes one GraphQL operation with four variables and how to send it and read its reply. The
 * runtime takes the text from document(), writes the variables through serializeVariables, and
 * parses the JSON reply into Data through adapter(). The operation reads the same count field
 * eight times under different aliases, one for each pairing of fulfillment type and status. The
 * four shipping aliases are only requested when fetchShipping is true.
 */
package com.admin.queries

import com.admin.queries.adapter.FulfillmentActionableCountsQuery_ResponseAdapter
import com.admin.queries.adapter.FulfillmentActionableCountsQuery_VariablesAdapter
import com.admin.queries.selections.FulfillmentActionableCountsQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.datetime.Instant

/**
 * Composite query returning actionable fulfillment counts for a location.
 *
 * All aliased counts run in a single GraphQL round trip.
 *
 * Uses include directives to gate the shipping counts:
 * fetchShipping = false skips all shippingXXX aliases.
 */
data class FulfillmentActionableCountsQuery(
    val locationId: String,
    val maxAt: Int,
    val cutoffTime: Instant,
    val fetchShipping: Boolean,
) : Query<FulfillmentActionableCountsQuery.Data> {
    /**
     * Turns the Data response adapter into an object adapter with buffering turned off, so
     * response JSON is read straight into Data.
     */
    override fun adapter(): Adapter<Data> = FulfillmentActionableCountsQuery_ResponseAdapter.Data.obj(false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Builds the root field with the compiled selection set for this operation, so the runtime can
     * match cache entries to the aliased fields.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryRoot.type,
    ).selections(selections = FulfillmentActionableCountsQuerySelections.INSTANCE.__root).build()

    /**
     * Writes locationId, maxAt, cutoffTime and fetchShipping; customScalarAdapters is passed on so
     * the Instant can be written as the DateTime variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FulfillmentActionableCountsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val localPickupOpen: Int,
        val localPickupInProgress: Int,
        val localDeliveryOpen: Int,
        val localDeliveryInProgress: Int,
        val shippingOpen: Int?,
        val shippingInProgress: Int?,
        val shippingNoTracking: Int?,
        val shippingNotPrintedLabels: Int?,
    ) : Query.Data

    companion object {
        /**
         * Returned by id() as this operation's identifier.
         */
        const val OPERATION_ID: String = "c82d01195c5f98f6d342e7c5dc06ff5a571de98387e560a6cdb936220d3a96f1"

        const val OPERATION_NAME: String = "FulfillmentActionableCountsQuery"

        /**
         * The getter builds the string on every read. ${'$'} puts a literal dollar sign in the
         * text, so GraphQL variable names are not taken as Kotlin templates, while $OPERATION_NAME
         * is filled in. Every alias passes maxAt, but only shippingNoTracking also passes
         * cutoffTime.
         */
        val OPERATION_DOCUMENT: String
            get() = "query $OPERATION_NAME(${'$'}locationId: ID!, ${'$'}maxAt: Int!, ${'$'}cutoffTime: DateTime!, ${'$'}fetchShipping: Boolean!) { localPickupOpen: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: PICK_UP, status: OPEN, maxAt: ${'$'}maxAt) localPickupInProgress: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: PICK_UP, status: IN_PROGRESS, maxAt: ${'$'}maxAt) localDeliveryOpen: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: LOCAL, status: OPEN, maxAt: ${'$'}maxAt) localDeliveryInProgress: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: LOCAL, status: IN_PROGRESS, maxAt: ${'$'}maxAt) shippingOpen: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: SHIPPING, status: OPEN, maxAt: ${'$'}maxAt) @include(if: ${'$'}fetchShipping) shippingInProgress: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: SHIPPING, status: IN_PROGRESS, maxAt: ${'$'}maxAt) @include(if: ${'$'}fetchShipping) shippingNoTracking: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: SHIPPING, status: NO_TRACKING, maxAt: ${'$'}maxAt, cutoffTime: ${'$'}cutoffTime) @include(if: ${'$'}fetchShipping) shippingNotPrintedLabels: retailOrderFulfillmentsCount(locationId: ${'$'}locationId, fulfillmentType: SHIPPING, status: NOT_PRINTED_LABELS, maxAt: ${'$'}maxAt) @include(if: ${'$'}fetchShipping) }"
    }
}
