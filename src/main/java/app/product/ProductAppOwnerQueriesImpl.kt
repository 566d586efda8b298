/*
 * Reads and writes the productAppOwner table through a SqlDriver: insertLabel stores an owner,
 * deleteLabels removes several rows by id and selectLabelsByOwner returns a live query for one id.
 * Writes notify the queries list of the database's productAppOwnerQueries, where ByIdQuery
 * instances register.
 */
package app.product

import app.database.LabelQueries
import app.database.ProductAppOwner
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ProductAppOwnerQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), LabelQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  override fun insertLabel(productAppOwner: ProductAppOwner) {
    // Values are bound by position to the table's columns in declared order, since no column list
    // is given.
    driver.execute(422207898, """
        |REPLACE INTO productAppOwner
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(1, productAppOwner.appOwnerId)
          bindString(2, productAppOwner.name)
          // The Boolean is stored as 1 or 0; createFindByIdQuery turns it back by comparing with
          // 1, so any other stored value reads as false.
          bindLong(3, if (productAppOwner.developedByPlatform) 1L else 0L)
        }
    notifyQueries(422207898) { database.productAppOwnerQueries.queries }
  }

  override fun deleteLabels(appIds: Collection<Long>) {
    val appIdsIndexes = createArguments(count = appIds.size)
    // The identifier is null because the statement text changes with the number of ids; for
    // example, two ids give IN (?, ?).
    driver.execute(null, """DELETE FROM productAppOwner WHERE id IN $appIdsIndexes""", appIds.size) {
          appIds.forEachIndexed { index, appIds_ ->
            bindLong(index + 1, appIds_)
          }
        }
    notifyQueries(-686803722) { database.productAppOwnerQueries.queries }
  }

  override fun selectLabelsByOwner(appId: Long): Query<ProductAppOwner> = createFindByIdQuery(appId) { id, name, developedInHouse ->
    ProductAppOwner(
      id,
      name,
      developedInHouse
    )
  }

  fun <T : Any> createFindByIdQuery(appId: Long, mapper: (
    id: Long,
    name: String,
    developedInHouse: Boolean
  ) -> T): Query<T> = ByIdQuery(appId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!! == 1L
    )
  }

  private inner class ByIdQuery<out T : Any>(
    public val appId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(649693896, """SELECT * FROM productAppOwner WHERE id = ?""", 1) {
          bindLong(1, appId)
        }

    override fun toString(): String = "ProductAppOwner.sq:findById"
  }
}
