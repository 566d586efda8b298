/*
 * Describes a query with no variables that reads every inventory quantity name, nested under
 * inventoryProperties, with its display name, whether it is in use and the names it comprises. The
 * runtime sends the text from document() and parses the reply into Data through adapter(). The
 * class holds no state, so any two instances stand for the same request.
 */
package com.admin.queries

import com.admin.queries.adapter.InventoryQuantityNamesQuery_ResponseAdapter
import com.admin.queries.selections.InventoryQuantityNamesQuerySelections
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Retrieves the inventory quantity names with their display names, usage state and components.
 */
class InventoryQuantityNamesQuery : Query<InventoryQuantityNamesQuery.Data> {
    override fun adapter(): Adapter<Data> = InventoryQuantityNamesQuery_ResponseAdapter.Data.obj(false)

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Equality depends only on the class because there are no fields, so any two instances are
     * equal and hashCode stays consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && this::class == other::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryRoot.type,
    ).selections(selections = InventoryQuantityNamesQuerySelections.INSTANCE.__root).build()

    /**
     * Left empty because the operation declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    data class Data(
        val inventoryProperties: InventoryProperties,
    ) : Query.Data

    /**
     * Inventory properties holding the available quantity names.
     */
    data class InventoryProperties(
        val quantityNames: List<QuantityName>,
    )

    /**
     * displayName may be null, and comprises holds plain strings taken from the comprises field of
     * the response.
     */
    data class QuantityName(
        val name: String,
        val displayName: String?,
        val isInUse: Boolean,
        val comprises: List<String>,
    )

    companion object {
        const val OPERATION_ID: String = "2c08b0cc705d9d2b3fd10fc8075ee121a291d2614d0feba43ecbc93707f2d71b"

        const val OPERATION_NAME: String = "InventoryQuantityNames"

        /**
         * With no variables there are no ${'$'} escapes, and only the operation name is filled in,
         * which gives "query InventoryQuantityNames { ... }".
         */
        val OPERATION_DOCUMENT: String
            get() = "query $OPERATION_NAME { inventoryProperties { quantityNames { name displayName isInUse comprises } } }"
    }
}
