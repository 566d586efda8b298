/*
 * Binds four parameters for a statement that takes two strings, an encoded timestamp and an id, in
 * that order. The Instant becomes a Long through variantContextualPricingUpdatedAtAdapter.
 */
package app.product

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TimestampUpdateBinder constructor(
  private val key: String,
  private val value: String,
  private val queries: SqlProductQueries,
  private val timestamp: kotlinx.datetime.Instant,
  private val id: Long
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, key)
    statement.bindString(2, value)
    statement.bindLong(3, queries.database.productAdapters().variantContextualPricingUpdatedAtAdapter.encode(timestamp))
    statement.bindLong(4, id)
  }
}
