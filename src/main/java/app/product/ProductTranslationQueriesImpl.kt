package app.product

import app.database.ProductTranslation
import app.database.UpdateQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

internal class ProductTranslationQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), UpdateQueries {
  /**
   * Each list holds live queries of one kind; mutations notify them so their results are re-read.
   */
  private val productQueries: MutableList<Query<*>> = copyOnWriteList()

  private val variantQueries: MutableList<Query<*>> = copyOnWriteList()

  private val imageQueries: MutableList<Query<*>> = copyOnWriteList()

  private val optionQueries: MutableList<Query<*>> = copyOnWriteList()

  private val translationsForProductsQueries: MutableList<Query<*>> = copyOnWriteList()

  private val latestQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun insertUpdate(productTranslation: ProductTranslation) {
    // REPLACE deletes any existing row with the same key and inserts this one, so a repeated
    // productId overwrites the whole translation rather than merging fields.
    driver.execute(350010463, """REPLACE INTO productTranslation
    |VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
      bindLong(1, productTranslation.productId)
      bindString(2, productTranslation.title)
      bindString(3, productTranslation.description)
      bindString(4,
          database.productTranslationAdapter.optionsAdapter.encode(productTranslation.options))
      bindLong(5,
          database.productTranslationAdapter.updatedAtAdapter.encode(productTranslation.updatedAt))
    }
    // Every listener group that can read translations, including product search and its count, is
    // invalidated so observers re-run after the write.
    notifyQueries(350010463, {database.productTranslationQueries.getVariantQueries() + database.productTranslationQueries.getProductQueries() + database.productTranslationQueries.getOptionQueries() + database.productTranslationQueries.getTranslationsForProductsQueries() + database.productSearchQueries.getSearchQueries() + database.productTranslationQueries.getLatestQueries() + database.productTranslationQueries.getImageQueries() + database.productSearchQueries.getSearchCountQueries()})
  }

  override fun selectByIds(productIds: Collection<Long>): Query<ProductTranslation> = selectByIds(productIds,
      ) { productId, title, description, options, updatedAt ->
    ProductTranslation(
      productId,
      title,
      description,
      options,
      updatedAt
    )
  }

  /**
   * Yields at most one row, the newest updatedAt; on an empty table the query has no result.
   */
  override fun selectLastModified(): Query<Instant> = Query(1152145897, latestQueries, driver, "ProductTranslation.sq", "latest", "SELECT updatedAt FROM productTranslation ORDER BY updatedAt DESC LIMIT 1") { cursor ->
    database.productTranslationAdapter.updatedAtAdapter.decode(cursor.getLong(0)!!)
  }

  override fun deleteByIds(productIds: Collection<Long>) {
    // One placeholder per id; with an empty collection no id can match.
    val productIdsIndexes = createArguments(count = productIds.size)
    // The identifier is null because the placeholder count varies with the collection size, so one
    // cached statement cannot serve every call.
    driver.execute(null, """DELETE FROM productTranslation WHERE productId IN $productIdsIndexes""", productIds.size) {
      productIds.forEachIndexed { index, productId ->
        bindLong(index + 1, productId)
      }
    }
    notifyQueries(-353716373, {database.productTranslationQueries.getVariantQueries() + database.productTranslationQueries.getProductQueries() + database.productTranslationQueries.getOptionQueries() + database.productTranslationQueries.getTranslationsForProductsQueries() + database.productSearchQueries.getSearchQueries() + database.productTranslationQueries.getLatestQueries() + database.productTranslationQueries.getImageQueries() + database.productSearchQueries.getSearchCountQueries()})
  }

  fun getVariantQueries(): List<Query<*>> = variantQueries

  fun getLatestQueries(): List<Query<*>> = latestQueries

  fun getProductQueries(): List<Query<*>> = productQueries

  fun getTranslationsForProductsQueries(): List<Query<*>> = translationsForProductsQueries

  fun getImageQueries(): List<Query<*>> = imageQueries

  fun getOptionQueries(): List<Query<*>> = optionQueries

  fun <T : Any> selectByIds(productIds: Collection<Long>, mapper: (
    productId: Long,
    title: String?,
    description: String?,
    options: List<String>,
    updatedAt: Instant
  ) -> T): Query<T> {
    return TranslationsForProductsQuery(productIds) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        database.productTranslationAdapter.optionsAdapter.decode(cursor.getString(3)!!),
        database.productTranslationAdapter.updatedAtAdapter.decode(cursor.getLong(4)!!)
      )
    }
  }

    private inner class TranslationsForProductsQuery<out T : Any>(
      val productIds: Collection<Long>,
      mapper: (SqlCursor) -> T
    ) : Query<T>(translationsForProductsQueries, mapper) {
      override fun execute(): SqlCursor {
        val productIdsIndexes = createArguments(count = productIds.size)
        // The SQL is rebuilt on each execution so the placeholder count follows productIds; the
        // identifier is null for the same reason as in deleteByIds.
        return driver.executeQuery(null, "SELECT * FROM productTranslation WHERE productTranslation.productId IN $productIdsIndexes", productIds.size) {
            productIds.forEachIndexed { index, productId ->
              bindLong(index + 1, productId)
            }
            }
      }

      override fun toString(): String = "ProductTranslation.sq:translationsForProducts"
    }

  }
