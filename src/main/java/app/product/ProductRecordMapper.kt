/*
 * Maps the current cursor row to a T by reading the 24 columns by position and handing them to a
 * FunctionN factory in that same order. The created, updated and contextual-pricing timestamps,
 * and the tag text, are first decoded through the adapters reached via queries.product.
 */
package app.product

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

// Reads the 24 product columns of a row and hands them to the factory; integer flags are true when 1.
internal class ProductRecordMapper<T : Any>(
    private val factory: FunctionN<T>,
    private val queries: SqlProductQueries,
) : (SqlCursor) -> T {
    /**
     * The factory casts by position, so this order must match it. Any column read with !! throws
     * NullPointerException on SQL NULL. Column 15 keeps a NULL as null, and only a stored 1
     * becomes true.
     */
    public override fun invoke(cursor: SqlCursor): T = factory.invoke(
        cursor.getLong(0)!!,
        queries.product.adapters.createdAtAdapter.decode(cursor.getLong(1)!!),
        queries.product.adapters.updatedAtAdapter.decode(cursor.getLong(2)!!),
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5),
        cursor.getLong(6)!! == 1L,
        cursor.getLong(7)!! == 1L,
        cursor.getString(8)!!,
        cursor.getString(9)!!,
        cursor.getString(10)!!,
        cursor.getString(11)!!,
        queries.product.adapters.tagsAdapter.decode(cursor.getString(12)!!),
        cursor.getLong(13)!!,
        cursor.getLong(14),
        cursor.getLong(15)?.let { it == 1L },
        cursor.getLong(16)!!,
        cursor.getLong(17)!! == 1L,
        cursor.getLong(18)!! == 1L,
        cursor.getString(19),
        cursor.getString(20),
        queries.product.adapters.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
        cursor.getLong(22)!! == 1L,
        cursor.getLong(23)!! == 1L
    )
}
