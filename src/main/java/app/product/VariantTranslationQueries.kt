/*
 * Keeps per-variant translation rows in variantTranslation and converts options and timestamps
 * through the database's adapters, so Kotlin values are stored as strings and longs and read back
 * the same way. insertLink and deleteByIds change the table and then notify all six listener
 * lists, so any live query from this class reruns. selectLastModified returns the newest
 * updatedAt. selectByIdsWith maps a full row for one variant id into a type the caller picks, and
 * selectById uses it with the VariantTranslation constructor.
 */
package app.product

import app.database.LinkQueries
import app.database.VariantTranslation
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class VariantTranslationQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), LinkQueries {
  internal val selectByIds: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByProductIds: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByIdsWith: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByProductId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectLastModified: MutableList<Query<*>> = copyOnWriteList()

  public override fun selectById(variantid: Long): Query<VariantTranslation> = selectByIdsWith(variantid,
      ::VariantTranslation)

  override fun selectLastModified(): Query<Instant> {
    // Ordering by updatedAt descending with LIMIT 1 yields only the most recent timestamp. On an
    // empty table there is no row for the mapper to decode.
    return Query(900747283, selectLastModified, driver, "VariantTranslation.sq", "latest", "SELECT updatedAt FROM variantTranslation ORDER BY updatedAt DESC LIMIT 1") { cursor ->
      database.variantTranslationAdapter.updatedAtAdapter.decode(cursor.getLong(0)!!)
    }
  }

  override fun insertLink(variantTranslation: VariantTranslation) {
    // With no column list, the values bind by the table's column order, so the four bindings must
    // stay in the order variantId, productId, options, updatedAt.
    driver.execute(-941869815, """REPLACE INTO variantTranslation
        |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
          bindLong(1, variantTranslation.variantId)
          bindLong(2, variantTranslation.productId)
          // optionsAdapter turns the list of lists into one stored string. The reader decodes it
          // with the same adapter, so both sides must keep using it.
          bindString(3, database.variantTranslationAdapter.optionsAdapter.encode(variantTranslation.options))
          bindLong(4, database.variantTranslationAdapter.updatedAtAdapter.encode(variantTranslation.updatedAt))
        }
    // All lists are notified, including selectLastModified, because a replaced row can change the
    // newest timestamp.
    notifyQueries(-941869815, {database.variantTranslationQueries.selectAll +
        database.variantTranslationQueries.selectByIds +
        database.variantTranslationQueries.selectByProductId +
        database.variantTranslationQueries.selectByProductIds +
        database.variantTranslationQueries.selectLastModified +
        database.variantTranslationQueries.selectByIdsWith})
  }

  public override fun deleteByIds(variantId: Collection<Long>) {
    // Builds one placeholder per id, for example "(?, ?)" for two ids, which are then bound at
    // indexes 1 and 2.
    val ExpendIdsIdsIdx = createArguments(count = variantId.size)
    // The null identifier means the statement is not cached, because its text varies with the
    // number of ids.
    driver.execute(null, """DELETE FROM variantTranslation WHERE variantId IN $ExpendIdsIdsIdx""", variantId.size) {
      variantId.forEachIndexed { index, id -> 
        bindLong(index + 1, id)
      }
    }
    notifyQueries(653138177, {database.variantTranslationQueries.selectAll +
        database.variantTranslationQueries.selectByIds +
        database.variantTranslationQueries.selectByProductId +
        database.variantTranslationQueries.selectByProductIds +
        database.variantTranslationQueries.selectLastModified +
        database.variantTranslationQueries.selectByIdsWith})
  }

  /**
   * Columns are read by position from SELECT *, so reordering the table's columns would feed the
   * wrong values to the mapper and adapters.
   */
  public fun <T : Any> selectByIdsWith(id: Long, mapper: (
    variantId: Long,
    productId: Long,
    options: List<List<String>>,
    updatedAt: Instant,
  ) -> T): Query<T> = SelectByIdsWithQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      database.variantTranslationAdapter.optionsAdapter.decode(cursor.getString(2)!!),
      database.variantTranslationAdapter.updatedAtAdapter.decode(cursor.getLong(3)!!)
    )
  }

  private inner class SelectByIdsWithQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectByIdsWith, mapper) {
    /**
     * Runs the SELECT again on each execute, binding the id that was captured when the query was
     * built.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1223057677, """SELECT * FROM variantTranslation WHERE variantId = ?""", 1) {
      bindLong(1, id)
    }

    override fun toString(): String = "VariantTranslation.sq:withId"
  }
}
