/*
 * Reads, counts, replaces and deletes productComponentsSection rows through a SqlDriver, each row
 * holding a product id, a minimum and a maximum component count, and an app id. Reads are returned
 * as Query objects built on the shared `queries` list. The two write methods run their statement
 * and then call notifyQueries on that list, so listening queries re-execute. The id lookups build
 * one placeholder per id and bind the ids in collection order.
 */
package app.product

import app.database.ProductComponentsSection
import app.database.TagQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Query holder for the productComponentsSection table: one row per bundle product, keyed by the
 * product id.
 */
internal class VariantOptionQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), TagQueries {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * returns columns in table order, read here as productId, minComponentCount,
   * maxComponentCount, appId, the same order insertTag binds. Every column is read with !!, so the
   * mapper expects none of them to be null.
   */
  override fun selectTagsByIds(productIds: Collection<Long>): Query<ProductComponentsSection> =
      ByIdsQuery(productIds) { cursor ->
    ProductComponentsSection(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  override fun countTagsByIds(productIds: Collection<Long>): Query<Long> = CountByIdsQuery(productIds) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * REPLACE makes a second insert with an existing productId overwrite that row instead of
   * failing.
   */
  override fun insertTag(section: ProductComponentsSection) {
    // No column list is given, so the values bind in table column order.
    driver.execute(-1_893_106_520, """
        |REPLACE INTO productComponentsSection
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, section.productId)
          bindLong(2, section.minComponentCount)
          bindLong(3, section.maxComponentCount)
          bindLong(4, section.appId)
        }
    notifyQueries(-1_893_106_520) { database.variantOptionQueries.queries }
  }

  override fun deleteTags(productIds: Collection<Long>) {
    // createArguments gives one placeholder per id, so three ids yield (?, ?, ?), bound below at
    // indexes 1 to 3. The SQL text therefore changes with the count, and execute gets a null
    // identifier.
    val productIdsIndexes = createArguments(count = productIds.size)
    driver.execute(null, """DELETE FROM productComponentsSection WHERE productId IN $productIdsIndexes""",
        productIds.size) {
          productIds.forEachIndexed { index, productId ->
            bindLong(index + 1, productId)
          }
        }
    // Runs after the delete, so ByIdsQuery and CountByIdsQuery listeners re-read the table.
    notifyQueries(1_211_540_874) { database.variantOptionQueries.queries }
  }

  private inner class ByIdsQuery<out T : Any>(
    public val productIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      val productIdsIndexes = createArguments(count = productIds.size)
      return driver.executeQuery(null,
          """SELECT * FROM productComponentsSection WHERE productId IN $productIdsIndexes""", productIds.size) {
            productIds.forEachIndexed { index, productId ->
              bindLong(index + 1, productId)
            }
          }
    }

    override fun toString(): String = "ProductComponentsSection.sq:withProductIds"
  }

  private inner class CountByIdsQuery<out T : Any>(
    public val productIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    override fun execute(): SqlCursor {
      val productIdsIndexes = createArguments(count = productIds.size)
      return driver.executeQuery(null,
          """SELECT count(*) FROM productComponentsSection WHERE productId IN $productIdsIndexes""", productIds.size) {
            productIds.forEachIndexed { index, productId ->
              bindLong(index + 1, productId)
            }
          }
    }

    override fun toString(): String = "ProductComponentsSection.sq:countWithProductIds"
  }
}
