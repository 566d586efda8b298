/*
 * Maps one cursor row of three longs and a string into a CheckProductsIntegrity using the supplied
 * mapper function.
 */
package app.product

import app.database.CheckProductsIntegrity
import com.squareup.sqldelight.db.SqlCursor

internal class ReasonCursorMapper(
    private val mapper: (Long, Long, Long, String) -> CheckProductsIntegrity
) : Function1<SqlCursor, CheckProductsIntegrity> {
    /**
     * All four columns go through !!, so a NULL in any of them throws.
     */
    public override operator fun invoke(cursor: SqlCursor): CheckProductsIntegrity = mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getLong(2)!!,
        cursor.getString(3)!!
    )
}
