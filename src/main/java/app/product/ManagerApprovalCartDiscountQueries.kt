/*
 * Records manager approvals in managerApprovalTimelineEvent and moves them between the text
 * statuses 'Active', 'Pending' and 'SavedCart' named in the SQL. Writes share write, which runs
 * the statement and notifies the queries list. Reads share the inner Select class, which binds
 * exactly one argument and decodes rows with map. completeTask attaches all Active rows to a saved
 * cart, deleteTasksBefore sets that cart's rows back to Active, and deleteByName sets a client
 * token's Pending rows back to Active.
 */
package app.product

import app.database.ManagerApprovalTimelineEvent
import app.database.TaskQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Query holder for the managerApprovalTimelineEvent table: one row per manager approval.
 */
internal class ManagerApprovalCartDiscountQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), TaskQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Decodes a SELECT * row in table column order; column 5 may be NULL and stays null, while a
   * NULL in any !! column throws.
   */
  private fun map(cursor: SqlCursor): ManagerApprovalTimelineEvent = ManagerApprovalTimelineEvent(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    cursor.getLong(2)!!,
    cursor.getLong(3)!!,
    cursor.getLong(4)!!,
    cursor.getLong(5),
    cursor.getString(6)!!,
    cursor.getString(7)!!,
    cursor.getLong(8)!!,
    cursor.getString(9)
  )

  /**
   * A null identifier means the statement is not cached, and notification then falls back to a
   * fixed identifier.
   */
  private fun write(identifier: Int?, sql: String, parameters: Int, binders: com.squareup.sqldelight.db.SqlPreparedStatement.() -> Unit) {
    driver.execute(identifier, sql, parameters, binders)
    notifyQueries(identifier ?: 1_545_007_811) { database.managerApprovalCartDiscountQueries.queries }
  }

  /**
   * Moves every Active row to SavedCart with this savedCartId, whatever cart it had before; a null
   * savedCartId binds NULL.
   */
  override fun completeTask(savedCartId: Long?) = write(-1_120_004_216,
      """UPDATE managerApprovalTimelineEvent SET status = 'SavedCart', savedCartId = ? WHERE status = 'Active'""", 1) { bindLong(1, savedCartId) }

  /**
   * With a null savedCartId the WHERE compares with NULL, which never matches in SQL, so the query
   * returns no rows.
   */
  override fun selectTaskById(savedCartId: Long?): Query<ManagerApprovalTimelineEvent> =
      Select(-2_004_718_651, "selectBySavedCartId",
      """SELECT * FROM managerApprovalTimelineEvent WHERE savedCartId = ?""") { bindLong(1, savedCartId) }

  /**
   * Changes status only on rows matching both clientToken and fromStatus, e.g. ('Active', token,
   * 'Pending') sets that token's Pending rows to Active; a null clientToken matches nothing.
   */
  override fun insertNote(status: String, clientToken: String?, fromStatus: String) = write(
      641_093_820, """
      |UPDATE managerApprovalTimelineEvent SET status = ?
      |WHERE clientToken = ? AND status = ?
      """.trimMargin(), 3) {
        bindString(1, status)
        bindString(2, clientToken)
        bindString(3, fromStatus)
      }

  override fun deleteTasksBefore(savedCartId: Long) = write(1_893_216_055,
      """UPDATE managerApprovalTimelineEvent SET status = 'Active' WHERE savedCartId = ? AND status = 'SavedCart'""", 1) { bindLong(1, savedCartId) }

  /**
   * ids [7, 8] become IN (?,?) with 7 and 8 bound in order; an empty collection gives IN (), which
   * deletes nothing but still notifies.
   */
  override fun deleteTasksByIds(ids: Collection<Long>) {
    val idsIndexes = createArguments(count = ids.size)
    // The placeholder count follows ids.size, so this statement is not cached (null identifier).
    write(null, """DELETE FROM managerApprovalTimelineEvent WHERE id IN $idsIndexes""", ids.size) {
      ids.forEachIndexed { index, id -> bindLong(index + 1, id) }
    }
  }

  override fun insertTask(
    approverId: Long,
    approveeId: Long,
    locationId: Long,
    deviceId: Long,
    savedCartId: Long?,
    status: String,
    retailRolePermissionTag: String,
    approvedAt: Long,
    clientToken: String?
  ) = write(-934_750_122, """
      |INSERT INTO managerApprovalTimelineEvent (approverId, approveeId, locationId, deviceId,
      |  savedCartId, status, retailRolePermissionTag, approvedAt, clientToken)
      |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(), 9) {
        bindLong(1, approverId)
        bindLong(2, approveeId)
        bindLong(3, locationId)
        bindLong(4, deviceId)
        bindLong(5, savedCartId)
        bindString(6, status)
        bindString(7, retailRolePermissionTag)
        bindLong(8, approvedAt)
        bindString(9, clientToken)
      }

  /**
   * A null id binds NULL and so deletes no row.
   */
  override fun deleteTask(id: Long?) = write(-1_120_004_215,
      """DELETE FROM managerApprovalTimelineEvent WHERE id = ?""", 1) { bindLong(1, id) }

  override fun selectTasksByStatus(status: String): Query<ManagerApprovalTimelineEvent> =
      Select(1_240_187_433, "selectByStatus",
      """SELECT * FROM managerApprovalTimelineEvent WHERE status = ?""") { bindString(1, status) }

  override fun selectAllTaskIds(): Query<Long> = Query(-402_611_939, queries, driver,
      "ManagerApprovalTimelineEvent.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun deleteByName(clientToken: String?) = write(88_313_472,
      """UPDATE managerApprovalTimelineEvent SET status = 'Active' WHERE clientToken = ? AND status = 'Pending'""", 1) { bindString(1, clientToken) }

  override fun selectTasksByTitle(clientToken: String?): Query<ManagerApprovalTimelineEvent> =
      Select(-1_716_045_283, "selectByClientToken",
      """SELECT * FROM managerApprovalTimelineEvent WHERE clientToken = ? AND status = 'Pending'""") { bindString(1, clientToken) }

  /**
   * execute always declares one parameter, so each sql passed to Select must hold exactly one
   * placeholder.
   */
  private inner class Select(
    private val identifier: Int,
    private val label: String,
    private val sql: String,
    private val binders: com.squareup.sqldelight.db.SqlPreparedStatement.() -> Unit
  ) : Query<ManagerApprovalTimelineEvent>(queries, { cursor -> map(cursor) }) {
    override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, 1, binders)

    override fun toString(): String = "ManagerApprovalTimelineEvent.sq:$label"
  }
}
