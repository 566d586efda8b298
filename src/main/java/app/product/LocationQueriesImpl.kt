/*
 * Maps UI extension targets to registration uuids in the uiExtensionPoint table. selectValue
 * returns a live ByTargetQuery listing the registrationUuid of every row for one target. putValue
 * adds a pair and deleteKey drops all pairs for one registrationUuid, and each then notifies the
 * shared queries list so open lookups re-run.
 */
package app.product

import app.database.KeyValueQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Query holder for the uiExtensionPoint table: which extension (by registration uuid) renders at
 * which target.
 */
internal class LocationQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), KeyValueQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun selectValue(target: String): Query<String> = ByTargetQuery(target) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The WHERE matches registrationUuid only, so the uuid is removed from every target at once.
   */
  override fun deleteKey(registrationUuid: String) {
    driver.execute(-583_906_201, """DELETE FROM uiExtensionPoint WHERE registrationUuid = ?""", 1) {
          bindString(1, registrationUuid)
        }
    notifyQueries(-583_906_201) { database.locationQueries.queries }
  }

  /**
   * As a plain INSERT, a conflicting pair throws rather than being replaced, unlike the INSERT OR
   * REPLACE in InventoryNameQueries.putValue.
   */
  override fun putValue(target: String, registrationUuid: String) {
    driver.execute(1_774_210_388, """
        |INSERT INTO uiExtensionPoint (target, registrationUuid)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, target)
          bindString(2, registrationUuid)
        }
    notifyQueries(1_774_210_388) { database.locationQueries.queries }
  }

  private inner class ByTargetQuery<out T : Any>(
    public val target: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1_207_556_912,
        """SELECT registrationUuid FROM uiExtensionPoint WHERE target = ?""", 1) {
          bindString(1, target)
        }

    override fun toString(): String = "UiExtensionPoint.sq:selectByTarget"
  }
}
