/*
 * Runs SQL against the productOption table through a SqlDriver: it replaces rows, selects rows for
 * a set of product ids, and deletes rows by product id. Rows map to ProductOption2, and each row's
 * option-value list is stored as one column encoded by the database adapter. Writes notify the
 * registered query lists so that live queries re-run.
 */
package app.product

import app.database.ProductOption2
import app.database.ChannelQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ProductOptionQueriesImpl : ChannelQueries,
  TransacterImpl {
  private val database: AppDatabase

  private val driver: SqlDriver

  /**
   * Queries registered on these lists are re-run when a write calls notifyQueries; copy-on-write
   * lists let a query register while a notification is iterating.
   */
  private val productQueries: MutableList<Query<*>>

  private val valueQueries: MutableList<Query<*>>

  private val optionQueries: MutableList<Query<*>>

  public constructor(database: AppDatabase, driver: SqlDriver) : super(driver) {
    this.database = database
    this.driver = driver
    this.productQueries = copyOnWriteList()
    this.valueQueries = copyOnWriteList()
    this.optionQueries = copyOnWriteList()
  }

  public fun productOptions(): List<Query<*>> = valueQueries

  public fun productsWithOptions(): List<Query<*>> = optionQueries

  public fun productOptionValues(): List<Query<*>> = productQueries

  public override fun insertChannel(productOption: ProductOption2) {
    // REPLACE removes any row that clashes on a key and then inserts this one; the four values
    // fill the columns in table order, and optionValues is encoded to one string.
    driver.execute(2071385405, """REPLACE INTO productOption
        |VALUES (?, ?, ?, ?)""".trimMargin(), 4) {
          bindLong(1, productOption.id)
          bindString(2, productOption.name)
          bindString(3, database.productOptionAdapter.optionValuesAdapter.encode(productOption.optionValues))
          bindLong(4, productOption.productId)
        }
    notifyQueries(2071385405, {database.productOptionQueries.productOptionValues() + database.productOptionQueries.productsWithOptions() + database.productOptionQueries.productOptions()})
  }

  public override fun selectChannelsByIds(productIds: Collection<Long>): Query<ProductOption2> =
      buildOptionsQuery(productIds) { id, name, optionValues, productId ->
    ProductOption2(
      id,
      name,
      optionValues,
      productId
    )
  }

  public override fun deleteChannels(productIds: Collection<Long>) {
    val productIdsPlaceholders = createArguments(productIds.size)
    // The identifier is null because the SQL text changes with the number of ids; for three ids,
    // createArguments(3) yields a list of three placeholders such as (?, ?, ?).
    driver.execute(null, """DELETE FROM productOption WHERE product_id IN $productIdsPlaceholders""", productIds.size) {
          // Bind positions start at 1, so ids [7, 9] bind to parameters 1 and 2.
          productIds.forEachIndexed { index, productIds_ ->
          bindLong(index + 1, productIds_)
          }
        }
    notifyQueries(731907749, {database.productOptionQueries.productOptionValues() + database.productOptionQueries.productsWithOptions() + database.productOptionQueries.productOptions()})
  }

  /**
   * Columns are read by position (0 id, 1 name, 2 encoded option values, 3 product id), and column
   * 2 is decoded back into a list.
   */
  public fun <T : Any> buildOptionsQuery(productIds: Collection<Long>, mapper: (
    id: Long,
    name: String?,
    optionValues: List<String>,
    productId: Long?
  ) -> T): Query<T> = OptionsForProductsQuery(productIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      database.productOptionAdapter.optionValuesAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)
    )
  }

  /**
   * Registering on optionQueries means this query is refreshed whenever a write notifies that
   * list.
   */
  private inner class OptionsForProductsQuery<out T : Any>(
    public val productIds: Collection<Long>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(optionQueries, mapper) {
    public override fun execute(): SqlCursor {
      val productIdsPlaceholders = createArguments(productIds.size)
      return driver.executeQuery(null,
          """
          |SELECT
          |  *
          |FROM productOption WHERE productOption.product_id IN $productIdsPlaceholders
          """.trimMargin(), productIds.size) {
        productIds.forEachIndexed { index, productIds_ ->
          bindLong(index + 1, productIds_)
        }
      }
    }

    public override fun toString(): String = "ProductOption.sq:optionsForProducts"
  }
}
