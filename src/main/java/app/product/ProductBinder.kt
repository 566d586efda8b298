/*
 * Fills a prepared statement's 24 one-based parameters from a Product2, one parameter per field,
 * and serves as the binder function for a statement with that parameter layout. Timestamps and
 * tags pass through adapters reached from queries.database.productAdapters(), and Booleans are
 * stored as integers.
 */
package app.product

import app.database.Product2
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProductBinder constructor(
  private val product: Product2,
  private val queries: SqlProductQueries
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(1, product.id)
    // The Instant is stored as whatever Long the adapter's encode returns.
    statement.bindLong(2, queries.database.productAdapters().createdAtAdapter.encode(product.createdAt))
    statement.bindLong(3, queries.database.productAdapters().updatedAtAdapter.encode(product.updatedAt))
    statement.bindString(4, product.title)
    statement.bindString(5, product.description)
    statement.bindString(6, product.featuredImage)
    // Booleans become 1L for true and 0L for false, which is the encoding the cursor mappers' ==
    // 1L test reads back.
    statement.bindLong(7, if (product.isGiftCard) 1L else 0L)
    statement.bindLong(8, if (product.tracksInventory) 1L else 0L)
    statement.bindString(9, product.vendor)
    statement.bindString(10, product.minVariantPrice)
    statement.bindString(11, product.maxVariantPrice)
    statement.bindString(12, product.productType)
    // The tag list is stored as one string produced by tagsAdapter.
    statement.bindString(13, queries.database.productAdapters().tagsAdapter.encode(product.tags))
    statement.bindLong(14, product.totalInventory)
    statement.bindLong(15, product.totalAvailableInventory)
    // isPlaceholder is nullable, so null binds SQL NULL, while true and false bind 1L and 0L.
    statement.bindLong(16, product.isPlaceholder?.let { if (it) 1L else 0L })
    statement.bindLong(17, product.numVariants)
    statement.bindLong(18, if (product.hasOnlyDefaultVariant) 1L else 0L)
    statement.bindLong(19, if (product.hasInStockVariants) 1L else 0L)
    statement.bindString(20, product.minVariantContextualPrice)
    statement.bindString(21, product.maxVariantContextualPrice)
    statement.bindLong(22, queries.database.productAdapters().variantContextualPricingUpdatedAtAdapter.encode(product.variantContextualPricingUpdatedAt))
    statement.bindLong(23, if (product.hasVariantWithBundleComponents) 1L else 0L)
    statement.bindLong(24, if (product.hasVariantsThatRequiresComponents) 1L else 0L)
  }
}
