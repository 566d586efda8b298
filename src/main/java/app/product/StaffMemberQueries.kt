/*
 * Reads and writes staff members in the staffMember table. Every read is a StaffQuery that carries
 * its SQL and an argument list, bound by type at execute time. All reads decode rows with the
 * shared staffMember mapper except selectUpdateTimestamps. Queries with variable-length IN lists
 * use a null identifier so they are never cached, and every write notifies the shared queries
 * list.
 */
package app.product

import app.database.ProductQueries
import app.database.StaffMember2
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

/**
 * Query holder for the staffMember table. Lists are ordered by name; every write notifies the
 * queries list.
 */
internal class StaffMemberQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), ProductQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Decodes a SELECT * row in table column order, the same order insertProduct binds. Flag columns
   * are true only when they hold 1, column 15 may be null, and a NULL in any !! column throws.
   */
  private val staffMember: (SqlCursor) -> StaffMember2 = { cursor ->
    StaffMember2(
      cursor.getLong(0)!!,
      database.staffMemberAdapter.updatedAtAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)!! == 1L,
      cursor.getLong(11)!! == 1L,
      cursor.getString(12)!!,
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)
    )
  }

  override fun selectProductById(id: Long): Query<StaffMember2> =
      StaffQuery(-1_538_870_004, "withId", "SELECT * FROM staffMember WHERE id = ?", listOf(id), staffMember)

  /**
   * ids [5, 2] give IN (?,?) and return both members sorted by name, not in the order given; an
   * empty list returns no rows.
   */
  override fun selectProductsByIds(ids: Collection<Long>): Query<StaffMember2> =
      StaffQuery(null, "withIds", "SELECT * FROM staffMember WHERE id IN ${createArguments(ids.size)} ORDER BY name",
          ids.toList(), staffMember)

  override fun selectProductsBetween(limit: Long, offset: Long): Query<StaffMember2> =
      StaffQuery(1_093_547_208, "selectAllWithLimit", "SELECT * FROM staffMember ORDER BY name LIMIT ? OFFSET ?",
          listOf(limit, offset), staffMember)

  /**
   * Arguments are the role ids followed by limit and offset, matching placeholder order: roleIds
   * [3, 5], limit 20 and offset 40 give args [3, 5, 20, 40] for four placeholders.
   */
  override fun selectProductsInRange(roleIds: Collection<Long>, limit: Long, offset: Long): Query<StaffMember2> =
      StaffQuery(null, "withRoleIds",
          "SELECT * FROM staffMember WHERE role_id IN ${createArguments(roleIds.size)} ORDER BY name LIMIT ? OFFSET ?",
          roleIds.toList() + limit + offset, staffMember)

  /**
   * A null pin binds NULL, and pin = NULL never matches in SQL, so it returns no rows.
   */
  override fun selectProductsByName(pin: String?): Query<StaffMember2> =
      StaffQuery(-402_913_556, "withPin", "SELECT * FROM staffMember WHERE pin = ?", listOf(pin), staffMember)

  /**
   * active is appended after the ids as 1 or 0, so it fills the last placeholder.
   */
  override fun selectProductsFiltered(ids: Collection<Long>, active: Boolean): Query<StaffMember2> =
      StaffQuery(null, "withIdsAndActive",
          "SELECT * FROM staffMember WHERE id IN ${createArguments(ids.size)} AND active = ? ORDER BY name",
          ids.toList() + (if (active) 1L else 0L), staffMember)

  /**
   * Returns at most one Instant, the newest updatedAt; an empty table returns no rows.
   */
  override fun selectUpdateTimestamps(): Query<Instant> =
      StaffQuery(781_220_377, "latest", "SELECT updatedAt FROM staffMember ORDER BY updatedAt DESC LIMIT 1",
          emptyList()) { cursor -> database.staffMemberAdapter.updatedAtAdapter.decode(cursor.getLong(0)!!) }

  override fun insertProduct(staffMember: StaffMember2) {
    // No column list is given, so the values bind in table column order.
    driver.execute(-1_160_925_781, """
        |REPLACE INTO staffMember
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 16) {
          bindLong(1, staffMember.staffId)
          bindLong(2, database.staffMemberAdapter.updatedAtAdapter.encode(staffMember.updatedAt))
          bindString(3, staffMember.name)
          bindString(4, staffMember.firstName)
          bindString(5, staffMember.lastName)
          bindString(6, staffMember.phone)
          bindString(7, staffMember.email)
          bindString(8, staffMember.pin)
          bindLong(9, if (staffMember.hasPosAccess) 1L else 0L)
          bindLong(10, if (staffMember.canInitializePos) 1L else 0L)
          bindLong(11, if (staffMember.active) 1L else 0L)
          bindLong(12, if (staffMember.isShopOwner) 1L else 0L)
          bindString(13, staffMember.accountType)
          bindLong(14, if (staffMember.identityOwned) 1L else 0L)
          bindLong(15, if (staffMember.isSynced) 1L else 0L)
          bindLong(16, staffMember.roleId)
        }
    notifyQueries(-1_160_925_781) { database.staffMemberQueries.queries }
  }

  /**
   * The statement runs uncached with a null identifier, while notification uses a fixed one; an
   * empty collection gives IN () and deletes nothing.
   */
  override fun deleteProducts(ids: Collection<Long>) {
    driver.execute(null, """DELETE FROM staffMember WHERE id IN ${createArguments(ids.size)}""", ids.size) {
          ids.forEachIndexed { index, id -> bindLong(index + 1, id) }
        }
    notifyQueries(1_402_637_990) { database.staffMemberQueries.queries }
  }

  /**
   * Called with the ids of roles being removed: members of those roles are kept, without a role.
   */
  override fun markProductsDeleted(roleIds: Collection<Long>) {
    // Only role_id changes; a member whose role is not in roleIds keeps it.
    driver.execute(null, """UPDATE staffMember SET role_id = NULL WHERE role_id IN ${createArguments(roleIds.size)}""",
        roleIds.size) {
          roleIds.forEachIndexed { index, id -> bindLong(index + 1, id) }
        }
    notifyQueries(-730_451_129) { database.staffMemberQueries.queries }
  }

  /** Binds its arguments in order: Long, String or null. */
  private inner class StaffQuery<out T : Any>(
    private val identifier: Int?,
    private val label: String,
    private val sql: String,
    private val args: List<Any?>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    /**
     * Binds each argument at position index + 1. A Long binds as a number and anything else is
     * cast to String?, so null binds NULL and any other type throws ClassCastException.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, args.size) {
      args.forEachIndexed { index, arg ->
        when (arg) {
          is Long -> bindLong(index + 1, arg)
          else -> bindString(index + 1, arg as String?)
        }
      }
    }

    override fun toString(): String = "StaffMember.sq:$label"
  }
}
