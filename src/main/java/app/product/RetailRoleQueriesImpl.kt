/*
 * Serves as the SQLDelight read and write layer for the retailRole table. Select methods build
 * Query objects whose mappers turn each cursor row into RetailRole2 through the factory functions
 * at the end. insertEvent and deleteByIds run their statements straight on the driver. Each Query
 * belongs to one of the copy-on-write listener lists, and after a write notifyQueries walks the
 * lists so that live observers re-run their SQL. Columns are read and written by position, so the
 * insert's value order and the mappers' cursor indexes must keep the table's column order.
 */
package app.product

import app.database.RetailRole2
import app.database.EventQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class RetailRoleQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), EventQueries {
  public override fun selectAll(): Query<RetailRole2> = createSelectDefaultQuery(::RetailRole2)

  /**
   * Returns at most one row, the newest updatedAt, decoded from its stored Long by the adapter. On
   * an empty table no row exists, so the mapper never runs. A null updatedAt would throw at the
   * non-null assertion.
   */
  public override fun selectTimestamps(): Query<Instant> = Query(1298187520,
      latestQueries, driver, "RetailRole.sq", "latest", "SELECT updatedAt FROM retailRole ORDER BY updatedAt DESC LIMIT 1") { cursor ->
    database.retailRoleAdapter.updatedAtAdapter.decode(cursor.getLong(0)!!)
  }

  public override fun selectInRange(limit: Long, offset: Long): Query<RetailRole2> =
      createLimitWithoutDefaultQuery(limit, offset, ::RetailRole2)

  public override fun selectEventsByIds(ids: Collection<Long>): Query<RetailRole2> = createIdsQuery(ids, ::RetailRole2)

  public override fun deleteByIds(ids: Collection<Long>) {
    // createArguments builds one placeholder per id, so the SQL text changes with the collection
    // size. That is why the statement is passed a null identifier and is not cached.
    val idsIndexes = createArguments(count = ids.size)
    driver.execute(null, """DELETE FROM retailRole WHERE id IN $idsIndexes""", ids.size) {
      // SQL parameters are 1-based, so list index 0 binds to parameter 1. For example, ids [7, 9]
      // give "IN (?, ?)" with 7 and 9 bound in that order.
      ids.forEachIndexed { index, ids_ ->
          bindLong(index + 1, ids_)
        }
    }
    // Every query over the table is refreshed after a change.
    notifyQueries(-429596428, {database.retailRoleQueries.allQueries +
        database.retailRoleQueries.defaultQueries +
        database.retailRoleQueries.idsQueries +
        database.retailRoleQueries.limitWithoutDefaultQueries +
        database.retailRoleQueries.limitQueries +
        database.retailRoleQueries.latestQueries +
        database.retailRoleQueries.miscQueries})
  }

  public override fun selectBetween(limit: Long, offset: Long): Query<RetailRole2> =
      createLimitQuery(limit, offset, ::RetailRole2)

  public override fun insertEvent(retailRole: RetailRole2) {
    // REPLACE makes this an upsert: a row whose id already exists is replaced, not duplicated. The
    // five values follow the column order id, updatedAt, name, isHidden, isDefault.
    driver.execute(1628373302,
        """REPLACE INTO retailRole
        |VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
      bindLong(1, retailRole.id)
      bindLong(2, database.retailRoleAdapter.updatedAtAdapter.encode(retailRole.updatedAt))
      bindString(3, retailRole.name)
      // Booleans are stored as 1 or 0. The mappers read them back with == 1L, so any other stored
      // number reads as false.
      bindLong(4, if (retailRole.isHidden) 1L else 0L)
      bindLong(5, if (retailRole.isDefault) 1L else 0L)
    }
    notifyQueries(1628373302, {database.retailRoleQueries.allQueries +
        database.retailRoleQueries.defaultQueries +
        database.retailRoleQueries.idsQueries +
        database.retailRoleQueries.limitWithoutDefaultQueries +
        database.retailRoleQueries.limitQueries +
        database.retailRoleQueries.latestQueries +
        database.retailRoleQueries.miscQueries})
  }

  /**
   * Each list holds the queries that currently observe one statement shape. The copy-on-write
   * lists let notification iterate while listeners register or leave.
   */
  internal val allQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val idsQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val limitWithoutDefaultQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val defaultQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val limitQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val latestQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val miscQueries: MutableList<Query<*>> = copyOnWriteList()

  private inner class LimitQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(limitQueries, mapper) {
    // Returns only rows that are not hidden, sorted by name regardless of case. For example, limit
    // 20 and offset 40 give rows 41 to 60 of that order.
    public override fun execute(): SqlCursor = driver.executeQuery(167041289,
        """SELECT * FROM retailRole WHERE isHidden = 0 ORDER BY name COLLATE NOCASE ASC LIMIT ? OFFSET ?""",
        2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    public override fun toString(): String = "RetailRole.sq:selectAllWithLimit"
  }

  private inner class LimitWithoutDefaultQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(limitWithoutDefaultQueries, mapper) {
    /**
     * Matches the paged query above, but also leaves out rows flagged as default.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-994828862,
        """SELECT * FROM retailRole WHERE isHidden = 0 AND isDefault = 0 ORDER BY name COLLATE NOCASE ASC LIMIT ? OFFSET ?""",
        2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    public override fun toString(): String = "RetailRole.sq:selectAllWithLimitWithoutDefault"
  }

  private inner class IdsQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(idsQueries, mapper) {
    /**
     * The placeholders are rebuilt on each execute because they depend on the size of ids.
     */
    public override fun execute(): SqlCursor {
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """SELECT * FROM retailRole WHERE id IN $idsIndexes""",
          ids.size) {
        ids.forEachIndexed { index, ids_ ->
            bindLong(index + 1, ids_)
          }
      }
    }

    public override fun toString(): String = "RetailRole.sq:withIds"
  }

  public fun <T : Any> createLimitQuery(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      updatedAt: Instant,
      name: String,
      isHidden: Boolean,
      isDefault: Boolean,
    ) -> T,
  ): Query<T> = LimitQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.retailRoleAdapter.updatedAtAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4)!! == 1L
    )
  }

  public fun <T : Any> createLimitWithoutDefaultQuery(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      updatedAt: Instant,
      name: String,
      isHidden: Boolean,
      isDefault: Boolean,
    ) -> T,
  ): Query<T> = LimitWithoutDefaultQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.retailRoleAdapter.updatedAtAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4)!! == 1L
    )
  }

  public fun <T : Any> createSelectDefaultQuery(mapper: (
    id: Long,
    updatedAt: Instant,
    name: String,
    isHidden: Boolean,
    isDefault: Boolean,
  ) -> T): Query<T> = Query(-1503443444, defaultQueries, driver, "RetailRole.sq", "selectDefault",
      "SELECT * FROM retailRole WHERE isDefault LIMIT 1") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.retailRoleAdapter.updatedAtAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4)!! == 1L
    )
  }

  public fun <T : Any> createIdsQuery(ids: Collection<Long>, mapper: (
    id: Long,
    updatedAt: Instant,
    name: String,
    isHidden: Boolean,
    isDefault: Boolean,
  ) -> T): Query<T> = IdsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.retailRoleAdapter.updatedAtAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L,
      cursor.getLong(4)!! == 1L
    )
  }
}
