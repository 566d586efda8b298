/*
 * Builds a Product2 from the current cursor row: it reads 24 columns by index, decodes timestamps
 * and tags with the adapters found through queries, and forwards all values positionally to the
 * supplied factory.
 */
package app.product

import app.database.Product2
import com.squareup.sqldelight.db.SqlCursor
import kotlinx.datetime.Instant

/**
 * Column positions 0–23 must line up with the query's select list and with the factory's
 * parameters. Columns 1, 2 and 21 hold longs that become Instant, and column 12 holds a string
 * that becomes the tag list. Columns 5, 14, 15, 19 and 20 are the only ones read as nullable; a
 * NULL elsewhere throws at !!. Column 15 keeps NULL as null, and any stored value other than 1,
 * for example 2, maps to false.
 */
internal class ProductDetailCursorMapper(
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
