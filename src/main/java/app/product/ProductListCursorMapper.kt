/*
 * Maps the current cursor row to a Product2 by reading 24 columns by index. It decodes the two
 * creation and update timestamps, the tag string and the pricing timestamp through adapters
 * obtained via queries, then calls the factory with all values in order.
 */
package app.product

import app.database.Product2
import com.squareup.sqldelight.db.SqlCursor
import kotlinx.datetime.Instant

/**
 * The indexes must agree with the query's column order and the factory's parameter order. Columns
 * 1, 2 and 21 are longs converted to Instant, and column 12 is converted to a list of tags. The
 * code reads only columns 5, 14, 15, 19 and 20 as nullable, and any other NULL throws at !!. A
 * NULL in column 15 yields null, not false, while a stored 0 or any long except 1 yields false.
 */
internal class ProductListCursorMapper(
    private val factory: (Long, Instant, Instant, String, String, String?, Boolean, Boolean, String, String, String,
        String, List<String>, Long, Long?, Boolean?, Long, Boolean, Boolean, String?, String?, Instant, Boolean,
        Boolean) -> Product2,
    private val queries: SqlProductQueries
) : Function1<SqlCursor, Product2> {
    // Boolean columns are stored as 0/1 longs
    public override operator fun invoke(cursor: SqlCursor): Product2 = factory(
        cursor.getLong(0)!!,
        queries.product2.productAdapters.createdAtAdapter.decode(cursor.getLong(1)!!),
        queries.product2.productAdapters.updatedAtAdapter.decode(cursor.getLong(2)!!),
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5),
        cursor.getLong(6)!! == 1L,
        cursor.getLong(7)!! == 1L,
        cursor.getString(8)!!,
        cursor.getString(9)!!,
        cursor.getString(10)!!,
        cursor.getString(11)!!,
        queries.product2.productAdapters.tagsAdapter.decode(cursor.getString(12)!!),
        cursor.getLong(13)!!,
        cursor.getLong(14),
        cursor.getLong(15)?.let { it == 1L },
        cursor.getLong(16)!!,
        cursor.getLong(17)!! == 1L,
        cursor.getLong(18)!! == 1L,
        cursor.getString(19),
        cursor.getString(20),
        queries.product2.productAdapters.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
        cursor.getLong(22)!! == 1L,
        cursor.getLong(23)!! == 1L
    )
}
