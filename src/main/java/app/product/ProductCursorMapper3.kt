/*
 * Turns the current cursor row into an object. It reads 24 zero-based columns into an array,
 * converts each one to the type the mapper expects, and spreads the array into mapper. Column n
 * holds the field that ProductBinder binds at parameter n+1, and timestamps and tags are decoded
 * through the same adapters.
 */
package app.product

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

internal class ProductCursorMapper3 constructor(
  private val mapper: FunctionN<Any>,
  private val queries: SqlProductQueries
) : Function1<SqlCursor, Any> {
  public override fun invoke(cursor_: SqlCursor): Any {
    val values_ = arrayOfNulls<Any?>(24)
    // The !! makes a NULL in a required column throw. Only indices 5, 14, 15, 19 and 20 may be
    // null.
    values_[0] = cursor_.getLong(0)!!
    values_[1] = queries.database.productAdapters().createdAtAdapter.decode(cursor_.getLong(1)!!)
    values_[2] = queries.database.productAdapters().updatedAtAdapter.decode(cursor_.getLong(2)!!)
    values_[3] = cursor_.getString(3)!!
    values_[4] = cursor_.getString(4)!!
    values_[5] = cursor_.getString(5)
    // Any stored value other than 1 reads as false, so both 0L and 2L give false.
    values_[6] = cursor_.getLong(6)!! == 1L
    values_[7] = cursor_.getLong(7)!! == 1L
    values_[8] = cursor_.getString(8)!!
    values_[9] = cursor_.getString(9)!!
    values_[10] = cursor_.getString(10)!!
    values_[11] = cursor_.getString(11)!!
    values_[12] = queries.database.productAdapters().tagsAdapter.decode(cursor_.getString(12)!!)
    values_[13] = cursor_.getLong(13)!!
    values_[14] = cursor_.getLong(14)
    values_[15] = cursor_.getLong(15)?.let { it == 1L }
    values_[16] = cursor_.getLong(16)!!
    values_[17] = cursor_.getLong(17)!! == 1L
    values_[18] = cursor_.getLong(18)!! == 1L
    values_[19] = cursor_.getString(19)
    values_[20] = cursor_.getString(20)
    values_[21] = queries.database.productAdapters().variantContextualPricingUpdatedAtAdapter.decode(cursor_.getLong(21)!!)
    values_[22] = cursor_.getLong(22)!! == 1L
    values_[23] = cursor_.getLong(23)!! == 1L
    return mapper.invoke(*values_)
  }
}
