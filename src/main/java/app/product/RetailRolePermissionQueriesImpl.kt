/*
 * Reads and writes rows of the retailRolePermission table through a SqlDriver, mapping each row to
 * AccessGrant or to a type the caller's mapper builds. Each write runs SQL directly and then calls
 * notifyQueries with the three query lists, so listeners on live queries are told to re-run. The
 * select methods return lazy Query objects from private inner classes that keep the id collection
 * and only run SQL when executed.
 */
package app.product

import app.database.AccessGrant
import app.database.DeviceQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class RetailRolePermissionQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), DeviceQueries {
  /**
   * Copy-on-write lists of live queries, so notification can iterate while listeners are added or
   * removed. WithRoleIdsQuery registers in withRoleIdsQueries and PermissionsForRolesQuery in
   * permissionsForRolesQueries.
   */
  internal val permissionQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val withRoleIdsQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val permissionsForRolesQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun deleteByIds(retailRoleIds: Collection<Long>) {
    // createArguments gives one placeholder per id, e.g. three ids give "(?, ?, ?)". The SQL text
    // changes with the collection size, which is why identifier is null and no prepared statement
    // is cached.
    val retailRoleIdsIndexes = createArguments(count = retailRoleIds.size)
    driver.execute(
      identifier = null,
      sql = """DELETE FROM retailRolePermission WHERE retailRole_id IN $retailRoleIdsIndexes""",
      parameters = retailRoleIds.size
    ) {
      // Bind positions are 1-based, so the element at index 0 binds to parameter 1.
      retailRoleIds.forEachIndexed { index, retailRoleId ->
          bindLong(index + 1, retailRoleId)
      }
    }
    // Runs only after the delete has executed, so every query in the three lists is told its
    // results may be stale.
    notifyQueries(-2018890709, {
      database.retailRolePermissionQueries.permissionQueries +
          database.retailRolePermissionQueries.withRoleIdsQueries +
          database.retailRolePermissionQueries.permissionsForRolesQueries
    })
  }

  override fun insertSubscription(retailRolePermission: AccessGrant) {
    // REPLACE removes any row that conflicts on a unique or primary key before inserting, so
    // writing the same grant twice leaves one row.
    driver.execute(
      identifier = 1_850_761_030,
      sql = """
        |REPLACE INTO retailRolePermission
        |VALUES (?, ?, ?, ?)
        """.trimMargin(),
      parameters = 4
    ) {
      // Values bind by position in table column order: record id, access type, tag, role id.
      // Reordering them writes into the wrong columns.
      bindLong(1, retailRolePermission.recordId)
      bindString(2, retailRolePermission.accessType)
      bindString(3, retailRolePermission.tag)
      bindLong(4, retailRolePermission.retailRoleId)
    }
    notifyQueries(1_850_761_030, {
      database.retailRolePermissionQueries.permissionQueries +
          database.retailRolePermissionQueries.withRoleIdsQueries +
          database.retailRolePermissionQueries.permissionsForRolesQueries
    })
  }

  override fun selectSubscriptionsByIds(ids: Collection<Long>): Query<AccessGrant> =
      selectSubscriptionsByIds(ids) { id, accessType, tag, retailRoleId ->
    AccessGrant(
      id,
      accessType,
      tag,
      retailRoleId
    )
  }

  /**
   * Columns are read by index from SELECT *, in the order id, accessType, tag, retailRoleId. A
   * null in any of them throws at the !! before the mapper runs.
   */
  fun <T : Any> selectSubscriptionsByIds(ids: Collection<Long>, mapper: (
    id: Long,
    accessType: String,
    tag: String,
    retailRoleId: Long
  ) -> T): Query<T> = PermissionsForRolesQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  override fun selectActiveSubscriptionsByIds(ids: Collection<Long>): Query<AccessGrant> =
      selectActiveSubscriptionsByIds(ids) { id, accessType, tag, retailRoleId ->
    AccessGrant(
      id,
      accessType,
      tag,
      retailRoleId
    )
  }

  /**
   * Uses the same column mapping as selectSubscriptionsByIds, but it is backed by
   * WithRoleIdsQuery.
   */
  fun <T : Any> selectActiveSubscriptionsByIds(ids: Collection<Long>, mapper: (
    id: Long,
    accessType: String,
    tag: String,
    retailRoleId: Long
  ) -> T): Query<T> = WithRoleIdsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!
    )
  }

  override fun updateSubscriptionStatus(
    accessType: String,
    tag: String,
    retailRoleId: Long
  ) {
    // Only three columns are named, so the remaining column takes whatever the table schema
    // supplies.
    driver.execute(
      identifier = 1_678_045_797,
      sql = """
          |REPLACE INTO retailRolePermission (accessType, tag, retailRole_id)
          |VALUES (?, ?, ?)
          """.trimMargin(),
      parameters = 3
    ) {
      bindString(1, accessType)
      bindString(2, tag)
      bindLong(3, retailRoleId)
    }
    notifyQueries(1_678_045_797, {
      database.retailRolePermissionQueries.permissionQueries +
          database.retailRolePermissionQueries.withRoleIdsQueries +
          database.retailRolePermissionQueries.permissionsForRolesQueries
    })
  }

  private inner class PermissionsForRolesQuery<out T : Any> (
    val ids: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(permissionsForRolesQueries, mapper) {
    /**
     * ids is read on every execute, so changes made to a mutable collection after creation show up
     * on the next run.
     */
    override fun execute(): SqlCursor {
      val retailRoleIdsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(
        identifier = null,
        sql = """SELECT * FROM retailRolePermission WHERE retailRole_id IN $retailRoleIdsIndexes""",
        parameters = ids.size
      ) { ids.forEachIndexed { index, id ->
          bindLong(index + 1, id)
      }
      }
    }

    override fun toString(): String =
        "RetailRolePermission.sq:permissionsForRetailRoles"
  }

  private inner class WithRoleIdsQuery<out T : Any> (
    val ids: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(withRoleIdsQueries, mapper) {
    override fun execute(): SqlCursor {
      val retailRoleIdsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(
        identifier = null,
        sql = """SELECT * FROM retailRolePermission WHERE retailRole_id IN $retailRoleIdsIndexes""",
        parameters = ids.size
      ) { ids.forEachIndexed { index, id ->
          bindLong(index + 1, id)
      }
      }
    }

    override fun toString(): String = "RetailRolePermission.sq:withRetailRoleIds"
  }
}
