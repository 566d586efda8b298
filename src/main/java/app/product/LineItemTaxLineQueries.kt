/*
 * Stores and reads tax lines for line items in the lineItemTaxLine table through a SQLDelight
 * driver. updateNote and deleteNotes each run one statement and then call notifyQueries with all
 * three listener lists, so any live query registered there reruns. Reads come from
 * selectWhereByOwnerId, which wraps a cursor-to-row mapper in an inner query that runs its SELECT
 * again on every execute.
 */
package app.product

import app.database.LineItemTaxLine
import app.database.NoteQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class LineItemTaxLineQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), NoteQueries {
  /**
   * Each of these lists holds live Query objects to be told when the table changes.
   */
  internal val deleteWhereByOwnerIds: MutableList<Query<*>> = copyOnWriteList()

  internal val selectWhereByOwnerId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectWhereByNoteId: MutableList<Query<*>> = copyOnWriteList()

  public override fun selectNotesByOwner(id: Long): Query<LineItemTaxLine> = selectWhereByOwnerId(id,
      ::LineItemTaxLine)

  public override fun updateNote(
    ownerId: Long,
    title: String,
    showInReports: Boolean,
  ) {
    // REPLACE deletes any row that conflicts on a unique key before inserting, so calling this
    // again for the same key overwrites the row instead of failing.
    driver.execute(-821472623, """REPLACE INTO lineItemTaxLine (lineItemId, title, enabled)
        |VALUES (?, ?, ?)""".trimMargin(), 3) {
          bindLong(1, ownerId)
          bindString(2, title)
          // The flag is stored as an integer, 1 for true and 0 for false, and the reader turns it
          // back into a Boolean by comparing it to 1.
          bindLong(3, if (showInReports) 1L else 0L)
        }
    notifyQueries(-821472623, {database.lineItemTaxLineQueries.deleteWhereByOwnerIds +
        database.lineItemTaxLineQueries.selectWhereByOwnerId +
        database.lineItemTaxLineQueries.selectWhereByNoteId})
  }

  public override fun deleteNotes(lineItemIds: Collection<Long>) {
    // createArguments builds one placeholder per id, for example "(?, ?, ?)" for three ids. The
    // ids are then bound in iteration order starting at index 1.
    val ExpendDeleteWhereByOwnerIdsIdx = createArguments(count = lineItemIds.size)
    // The identifier is null because the SQL text changes with the number of ids, so there is no
    // single statement to cache.
    driver.execute(null, """DELETE FROM lineItemTaxLine WHERE lineItemId IN $ExpendDeleteWhereByOwnerIdsIdx""", lineItemIds.size) {
      lineItemIds.forEachIndexed { index, id -> 
        bindLong(index + 1, id)
      }
    }
    notifyQueries(926408841, {database.lineItemTaxLineQueries.deleteWhereByOwnerIds +
        database.lineItemTaxLineQueries.selectWhereByOwnerId +
        database.lineItemTaxLineQueries.selectWhereByNoteId})
  }

  /**
   * SELECT * is read by column position: 0 id, 1 line item id, 2 title, 3 flag. The flag is true
   * only when the stored value is exactly 1, so a stored 2 maps to false.
   */
  public fun <T : Any> selectWhereByOwnerId(
    ownerId: Long,
    mapper: (
      id: Long,
      ownerId: Long,
      title: String,
      showInReports: Boolean,
    ) -> T,
  ): Query<T> = SelectWhereByOwnerIdQuery(ownerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L
    )
  }

  private inner class SelectWhereByOwnerIdQuery<out T : Any>(
    public val ownerId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectWhereByNoteId, mapper) {
    /**
     * Each execute runs the SELECT again, binding the owner id that was captured when the query
     * was built.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1822024392, """SELECT * FROM lineItemTaxLine WHERE lineItemId = ?""", 1) {
      bindLong(1, ownerId)
    }

    override fun toString(): String = "LineItemTaxLine.sq:taxLinesForLineItem"
  }
}
