/*
 * Reads and writes the product table through a SqlDelight driver and turns each 24-column row into
 * a caller-chosen type through a mapper function. Paged readers (gift cards, creation time, title,
 * translated title) and the lookups by one or many ids each wrap a private Query subclass whose
 * execute() runs its SQL with freshly bound arguments whenever results are pulled. The
 * single-timestamp readers and the integrity check are built with the library's Query factory
 * instead. Every reader passes one of the copy-on-write lists kept on this class, and the three
 * writes (replace, pricing update, delete) run their statement and then call notifyQueries on the
 * lists reached through database.sqlProductQueries, so observed queries re-run. The SessionQueries
 * overrides only forward to these readers with ::Product2 or ::CheckProductsIntegrity as the
 * mapper.
 */
package app.product

import app.database.CheckProductsIntegrity
import app.database.Product2
import app.database.SessionQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

/**
 * Extends TransacterImpl for notifyQueries and createArguments, and implements SessionQueries by
 * delegating each of its methods to a product query below.
 */
internal class SqlProductQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), SessionQueries {
  /**
   * Each list holds the live Query objects of one reader: a SqlDelight Query joins its list when
   * it gains its first listener and leaves when the last listener is removed. The copy-on-write
   * list gives notifyQueries a fixed snapshot to walk even if a query joins or leaves meanwhile.
   */
  internal val productQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by TitleAscQuery, which backs queryOrderedByTitleAtoZ.
   */
  internal val titleAscQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by TitleDescQuery, which backs queryOrderedByTitleZtoA.
   */
  internal val titleDescQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by TranslationTitleAscQuery, which backs queryOrderedByTranslationTitleAtoZ.
   */
  internal val translationAscQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by TranslationTitleDescQuery, which backs queryOrderedByTranslationTitleZtoA.
   */
  internal val translationDescQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by CreatedAtDescQuery, which backs queryOrderedByCreatedAtDesc.
   */
  internal val createdDescQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by CreatedAtAscQuery, which backs queryOrderedByCreatedAtAsc.
   */
  internal val createdAscQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by IdQuery, which backs queryWithId.
   */
  internal val idQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by IdsQuery, which backs queryWithIds.
   */
  internal val idsQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by GiftCardsQuery, which backs queryGiftCards.
   */
  internal val giftCardQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by the "earliest" query built in selectLastEnd.
   */
  internal val earliestQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by the "latest" query built in selectTimestamps.
   */
  internal val latestQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by the "latestVariantContextualPricingUpdate" query built in selectLastStart.
   */
  internal val latestVariantQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Joined by the query built in checkIntegrity.
   */
  internal val integrityQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Pages through rows whose isGiftCard column is nonzero; insertSession stores it as 1 or 0.
   * Because the SQL is SELECT *, the mapper reads columns 0 to 23 by position in table order.
   * Integer flags become true only when exactly 1, so a stored 2 reads as false. Columns 5, 14,
   * 15, 19 and 20 are read without "!!"; a NULL in any other column throws NullPointerException.
   * Column 15 maps NULL to null, 1 to true and 0 to false. Timestamps 1, 2 and 21 and the tags at
   * 12 go through productAdapter. The SQL has no ORDER BY, so page order is not fixed.
   */
  fun <T : Any> queryGiftCards(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = GiftCardsQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * The constructor reference must accept id, expected_count, current_count and reason in that
   * order, since checkIntegrity's mapper passes them positionally.
   */
  override fun selectAllSessions(): Query<CheckProductsIntegrity> = checkIntegrity(
    ::CheckProductsIntegrity)

  /**
   * Pages products newest-created first, reading each row as in queryGiftCards. For example, limit
   * 20 and offset 40 yield rows 41 to 60 of that order. Rows with equal createdAt have no fixed
   * order between them.
   */
  fun <T : Any> queryOrderedByCreatedAtDesc(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = CreatedAtDescQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * Same paging and row reading as queryOrderedByCreatedAtDesc, but oldest-created first.
   */
  fun <T : Any> queryOrderedByCreatedAtAsc(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = CreatedAtAscQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * Sorts by title under SQLite's NOCASE collation, which folds only ASCII letters, so "apple"
   * comes before "Banana". Paging and row reading match queryOrderedByCreatedAtDesc.
   */
  fun <T : Any> queryOrderedByTitleAtoZ(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = TitleAscQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * Same as queryOrderedByTitleAtoZ with the order reversed, so "Banana" comes before "apple".
   */
  fun <T : Any> queryOrderedByTitleZtoA(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = TitleDescQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * Sorts by the translated title when productTranslation has one and by the product's own title
   * otherwise. For example, a product titled "zebra" whose translation title is "Ant" sorts as
   * "Ant". Comparison is NOCASE, and only product.* columns are returned, so the mapper sees the
   * same 24 columns as the other readers.
   */
  fun <T : Any> queryOrderedByTranslationTitleAtoZ(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = TranslationTitleAscQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * Same join and COALESCE ordering as queryOrderedByTranslationTitleAtoZ, but descending.
   */
  fun <T : Any> queryOrderedByTranslationTitleZtoA(
    limit: Long,
    offset: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = TranslationTitleDescQuery(limit, offset) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * Selects the rows whose id equals the argument, decoding each one as in queryGiftCards. An id
   * that matches nothing gives an empty result and the mapper never runs.
   */
  fun <T : Any> queryWithId(
    id: Long,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = IdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * ::Product2 is used as the mapper, so its constructor must take the 24 values in the mapper's
   * parameter order and types.
   */
  override fun selectSessionsInRange(limit: Long, offset: Long): Query<Product2> =
      queryOrderedByTranslationTitleAtoZ(limit, offset, ::Product2)

  /**
   * Selects the products whose id is in the collection, decoding each as in queryGiftCards. The
   * SQL has no ORDER BY, so results need not follow the order of ids.
   */
  fun <T : Any> queryWithIds(
    ids: Collection<Long>,
    mapper: (
      id: Long,
      createdAt: Instant,
      updatedAt: Instant,
      title: String,
      description: String,
      featuredImage: String?,
      isGiftCard: Boolean,
      tracksInventory: Boolean,
      vendor: String,
      minVariantPrice: String,
      maxVariantPrice: String,
      productType: String,
      tags: List<String>,
      totalInventory: Long,
      totalAvailableInventory: Long?,
      isPlaceholder: Boolean?,
      numVariants: Long,
      hasOnlyDefaultVariant: Boolean,
      hasInStockVariants: Boolean,
      minVariantContextualPrice: String?,
      maxVariantContextualPrice: String?,
      variantContextualPricingUpdatedAt: Instant,
      hasVariantWithBundleComponents: Boolean,
      hasVariantsThatRequiresComponents: Boolean,
    ) -> T,
  ): Query<T> = IdsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.productAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
      database.productAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      database.productAdapter.tagsAdapter.decode(cursor.getString(12)!!),
      cursor.getLong(13)!!,
      cursor.getLong(14),
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)!!,
      cursor.getLong(17)!! == 1L,
      cursor.getLong(18)!! == 1L,
      cursor.getString(19),
      cursor.getString(20),
      database.productAdapter.variantContextualPricingUpdatedAtAdapter.decode(cursor.getLong(21)!!),
      cursor.getLong(22)!! == 1L,
      cursor.getLong(23)!! == 1L
    )
  }

  /**
   * Reads the largest variantContextualPricingUpdatedAt in the whole table, placeholders included,
   * and decodes it through the same adapter insertSession encodes with. An empty table returns no
   * row, so the mapper never runs.
   */
  override fun selectLastStart(): Query<Instant> = Query(-282416789, latestVariantQueries, driver,
      "Product.sq", "latestVariantContextualPricingUpdate",
      "SELECT variantContextualPricingUpdatedAt FROM product ORDER BY variantContextualPricingUpdatedAt DESC LIMIT 1"
      ) { cursor ->
    with(database.productAdapter.variantContextualPricingUpdatedAtAdapter) {
      cursor.getLong(0)!!.let {
        decode(it)
      }
    }
  }

  /**
   * Forwards to queryOrderedByCreatedAtAsc, mapping rows to Product2.
   */
  override fun selectSessionsAfter(limit: Long, offset: Long): Query<Product2> =
      queryOrderedByCreatedAtAsc(limit, offset, ::Product2)

  /**
   * Forwards to queryOrderedByTranslationTitleZtoA, mapping rows to Product2.
   */
  override fun selectSessionsBefore(limit: Long, offset: Long): Query<Product2> =
      queryOrderedByTranslationTitleZtoA(limit, offset, ::Product2)

  /**
   * Reads the newest updatedAt among rows that are not placeholders. "IS NOT 1" keeps rows whose
   * isPlaceholder is 0 or NULL, whereas "!= 1" would drop the NULL ones. For example, rows (NULL,
   * 10), (1, 20) and (0, 15), given as (isPlaceholder, updatedAt), yield 15.
   */
  override fun selectTimestamps(): Query<Instant> = Query(-1944574286, latestQueries, driver,
      "Product.sq", "latest",
      "SELECT updatedAt FROM product WHERE isPlaceholder IS NOT 1 ORDER BY updatedAt DESC LIMIT 1") {
      cursor ->
    with(database.productAdapter.updatedAtAdapter) {
      cursor.getLong(0)!!.let {
        decode(it)
      }
    }
  }

  /**
   * Removes every row whose id is in the collection, then notifies all product query lists, even
   * when no row matched.
   */
  override fun deleteByIds(ids: Collection<Long>) {
    // Builds the placeholder group for IN. For three ids it is "(?, ?, ?)", so the SQL text
    // changes with the size of the collection.
    val idsIndexes = createArguments(count = ids.size)
    // The identifier is null because the statement text differs for each count, so one cached
    // prepared statement could not serve every call.
    driver.execute(null, """DELETE FROM product WHERE id IN $idsIndexes""", ids.size) {
      // SQL parameters are numbered from 1, so ids [7, 9] bind 7 to parameter 1 and 9 to parameter
      // 2.
      ids.forEachIndexed { index, id ->
        bindLong(index + 1, id)
      }
    }
    // Every product query is refreshed after a write.
    notifyQueries(1152829954) {
      // Each write notifies this same union of fourteen lists, so every observed product reader
      // re-executes, including readers whose rows did not change.
      database.sqlProductQueries.latestQueries +
          database.sqlProductQueries.idQueries +
          database.sqlProductQueries.latestVariantQueries +
          database.sqlProductQueries.productQueries +
          database.sqlProductQueries.createdDescQueries +
          database.sqlProductQueries.integrityQueries +
          database.sqlProductQueries.earliestQueries +
          database.sqlProductQueries.createdAscQueries +
          database.sqlProductQueries.translationDescQueries +
          database.sqlProductQueries.idsQueries +
          database.sqlProductQueries.titleAscQueries +
          database.sqlProductQueries.titleDescQueries +
          database.sqlProductQueries.translationAscQueries +
          database.sqlProductQueries.giftCardQueries
    }
  }

  /**
   * Writes one full row with positional VALUES and no column list, so the 24 bindings must follow
   * the table's column order. That is the order every SELECT * mapper in this class reads back by
   * index. If the row clashes with an existing row on a unique key, SQLite's REPLACE deletes the
   * old row and inserts this one. Afterwards all product query lists are notified.
   */
  override fun insertSession(product: Product2) {
    // trimMargin strips the leading whitespace and "|" so the statement reads as plain SQL. The 24
    // placeholders match the argument count passed to execute.
    driver.execute(154609512, """REPLACE INTO product
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
        24) {
      // Bind index n fills the column that the mappers read at cursor index n - 1. For example,
      // bind 13 (tags) pairs with getString(12).
      bindLong(1, product.id)
      // Timestamps are stored as the Long the adapter encodes, and the mappers decode them with
      // the same adapter.
      with(database.productAdapter.createdAtAdapter) {
        encode(product.createdAt)
      }?.let {
        bindLong(2, it)
      }
      with(database.productAdapter.updatedAtAdapter) {
        encode(product.updatedAt)
      }?.let {
        bindLong(3, it)
      }
      bindString(4, product.title)
      bindString(5, product.description)
      bindString(6, product.featuredImage)
      // Booleans are stored as 1 or 0, which the mappers turn back with "== 1L".
      bindLong(7, if (product.isGiftCard) 1L else 0L)
      bindLong(8, if (product.tracksInventory) 1L else 0L)
      bindString(9, product.vendor)
      bindString(10, product.minVariantPrice)
      bindString(11, product.maxVariantPrice)
      bindString(12, product.productType)
      // Tags are stored as one String produced by tagsAdapter, and the mappers read them back with
      // getString(12) and decode.
      with(database.productAdapter.tagsAdapter) {
        encode(product.tags)
      }?.let {
        bindString(13, it)
      }
      bindLong(14, product.totalInventory)
      // A null binds as SQL NULL. The mappers read columns 14 and 15 without "!!" so that
      // NULL comes back unchanged.
      bindLong(15, product.totalAvailableInventory)
      // A null isPlaceholder stays SQL NULL, and true or false become 1 or 0. The "IS NOT 1"
      // filters and the nullable reader of column 15 depend on this three-way storage.
      bindLong(16, product.isPlaceholder?.let { if (it) 1L else 0L })
      bindLong(17, product.numVariants)
      bindLong(18, if (product.hasOnlyDefaultVariant) 1L else 0L)
      bindLong(19, if (product.hasInStockVariants) 1L else 0L)
      // Both contextual prices may be null and bind as NULL; the mappers read columns 19 and 20
      // without "!!".
      bindString(20, product.minVariantContextualPrice)
      bindString(21, product.maxVariantContextualPrice)
      with(database.productAdapter.variantContextualPricingUpdatedAtAdapter) {
        encode(product.variantContextualPricingUpdatedAt)
      }?.let {
        bindLong(22, it)
      }
      bindLong(23, if (product.hasVariantWithBundleComponents) 1L else 0L)
      bindLong(24, if (product.hasVariantsThatRequiresComponents) 1L else 0L)
    }
    // Uses the same identifier passed to execute above and then re-runs every observed product
    // reader.
    notifyQueries(154609512) {
      database.sqlProductQueries.latestQueries +
          database.sqlProductQueries.idQueries +
          database.sqlProductQueries.latestVariantQueries +
          database.sqlProductQueries.productQueries +
          database.sqlProductQueries.createdDescQueries +
          database.sqlProductQueries.integrityQueries +
          database.sqlProductQueries.earliestQueries +
          database.sqlProductQueries.createdAscQueries +
          database.sqlProductQueries.translationDescQueries +
          database.sqlProductQueries.idsQueries +
          database.sqlProductQueries.titleAscQueries +
          database.sqlProductQueries.titleDescQueries +
          database.sqlProductQueries.translationAscQueries +
          database.sqlProductQueries.giftCardQueries
    }
  }

  /**
   * Forwards to queryGiftCards, mapping rows to Product2.
   */
  override fun selectSessionsByOwner(limit: Long, offset: Long): Query<Product2> =
      queryGiftCards(limit, offset, ::Product2)

  /**
   * Forwards to queryWithId, mapping rows to Product2.
   */
  override fun selectSessionById(id: Long): Query<Product2> = queryWithId(id, ::Product2)

  /**
   * Forwards to queryWithIds, mapping rows to Product2.
   */
  override fun selectSessionsByIds(ids: Collection<Long>): Query<Product2> =
      queryWithIds(ids, ::Product2)

  /**
   * Forwards to queryOrderedByTitleAtoZ, mapping rows to Product2.
   */
  override fun selectSessionsForRange(limit: Long, offset: Long): Query<Product2> =
      queryOrderedByTitleAtoZ(limit, offset, ::Product2)

  /**
   * Reads the oldest updatedAt among non-placeholder rows, with the same "IS NOT 1" rule as
   * selectTimestamps. In that example the oldest qualifying value would be 10.
   */
  override fun selectLastEnd(): Query<Instant> = Query(209012158, earliestQueries, driver,
      "Product.sq", "earliest",
      "SELECT updatedAt FROM product WHERE isPlaceholder IS NOT 1 ORDER BY updatedAt ASC LIMIT 1") {
      cursor ->
    with(database.productAdapter.updatedAtAdapter) {
      cursor.getLong(0)!!.let {
        decode(it)
      }
    }
  }

  /**
   * Lists products that are placeholders or whose variant count differs from numVariants. The LEFT
   * JOIN keeps products that have no variants, and count(variant.id) skips the NULLs this
   * produces, so such a product counts 0. The CASE tests isPlaceholder first, so a placeholder
   * reports 'missing_product' even when its counts agree. For example, numVariants 3 with two
   * joined variants gives current_count 2 and 'missing_variants', and four variants give
   * 'useless_variants'. Rows come ordered by product id.
   */
  fun <T : Any> checkIntegrity(
    mapper: (
      id: Long,
      expected_count: Long,
      current_count: Long,
      reason: String,
    ) -> T,
  ): Query<T> = Query(86084428, integrityQueries, driver, "Product.sq", "checkProductsIntegrity",
      """
      |SELECT
      |  product.id,
      |  product.numVariants AS expected_count,
      |  count(variant.id) AS current_count,
      |  CASE
      |    WHEN product.isPlaceholder THEN 'missing_product'
      |    WHEN count(variant.id) > product.numVariants THEN 'useless_variants'
      |    WHEN count(variant.id) < product.numVariants THEN 'missing_variants'
      |    ELSE 'valid'
      |  END AS reason
      |FROM product
      |LEFT JOIN variant ON variant.product_id = product.id
      |GROUP BY product.id
      |HAVING product.isPlaceholder OR count(variant.id) != product.numVariants
      |ORDER BY product.id
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * Changes only the three contextual pricing columns of the row with this id and leaves the other
   * 21 columns untouched. An id that matches no row changes nothing, but all product query lists
   * are still notified.
   */
  override fun updateSession(
    minVariantContextualPrice: String?,
    maxVariantContextualPrice: String?,
    variantContextualPricingUpdatedAt: Instant,
    id: Long,
  ) {
    // Parameters 1 to 3 follow the SET list and parameter 4 is the id in WHERE, which is the order
    // of the binds below.
    driver.execute(105740931, """UPDATE product
        |SET minVariantContextualPrice=?, maxVariantContextualPrice=?, variantContextualPricingUpdatedAt=?
        |WHERE id = ?""".trimMargin(), 4) {
      bindString(1, minVariantContextualPrice)
      bindString(2, maxVariantContextualPrice)
      // The timestamp goes through the same adapter that insertSession uses and the mappers decode
      // column 21 with.
      with(database.productAdapter.variantContextualPricingUpdatedAtAdapter) {
        encode(variantContextualPricingUpdatedAt)
      }?.let {
        bindLong(3, it)
      }
      bindLong(4, id)
    }
    // Re-runs every observed product reader, including the "latestVariantContextualPricingUpdate"
    // query that reads the column set here.
    notifyQueries(105740931) {
      database.sqlProductQueries.latestQueries +
          database.sqlProductQueries.idQueries +
          database.sqlProductQueries.latestVariantQueries +
          database.sqlProductQueries.productQueries +
          database.sqlProductQueries.createdDescQueries +
          database.sqlProductQueries.integrityQueries +
          database.sqlProductQueries.earliestQueries +
          database.sqlProductQueries.createdAscQueries +
          database.sqlProductQueries.translationDescQueries +
          database.sqlProductQueries.idsQueries +
          database.sqlProductQueries.titleAscQueries +
          database.sqlProductQueries.titleDescQueries +
          database.sqlProductQueries.translationAscQueries +
          database.sqlProductQueries.giftCardQueries
    }
  }

  /**
   * Forwards to queryOrderedByTitleZtoA, mapping rows to Product2.
   */
  override fun selectSessionsBetweenIds(limit: Long, offset: Long): Query<Product2> =
      queryOrderedByTitleZtoA(limit, offset, ::Product2)

  /**
   * Forwards to queryOrderedByCreatedAtDesc, mapping rows to Product2.
   */
  override fun selectSessionsWithin(limit: Long, offset: Long): Query<Product2> =
      queryOrderedByCreatedAtDesc(limit, offset, ::Product2)

  /**
   * Holds the limit and offset fixed at construction and joins giftCardQueries while observed.
   * Each call to execute() re-runs the SQL, so a notification yields fresh rows for the same page.
   */
  private inner class GiftCardsQuery<out T : Any>(
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(giftCardQueries, mapper) {
    // The two binds fill LIMIT and then OFFSET, so swapping them would page by the wrong amounts.
    override fun execute(): SqlCursor = driver.executeQuery(2055758088,
        """SELECT * FROM product WHERE isGiftCard LIMIT ? OFFSET ?""", 2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    // This label names the query in logs and debugging output and has no effect on the SQL.
    override fun toString(): String = "Product.sq:giftCards"
  }

  /**
   * Fixed-page query over createdAt ascending, joining createdAscQueries while observed.
   */
  private inner class CreatedAtAscQuery<out T : Any>(
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(createdAscQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(918434156,
        """SELECT * FROM product ORDER BY createdAt ASC LIMIT ? OFFSET ?""", 2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "Product.sq:selectWithLimitOrderedByCreatedAtAsc"
  }

  /**
   * Fixed-page query over createdAt descending, joining createdDescQueries while observed.
   */
  private inner class CreatedAtDescQuery<out T : Any>(
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(createdDescQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(51355333,
        """SELECT * FROM product ORDER BY createdAt DESC LIMIT ? OFFSET ?""", 2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "Product.sq:selectWithLimitOrderedByCreatedAt"
  }

  /**
   * Fixed-page query over title ascending, joining titleAscQueries while observed.
   */
  private inner class TitleAscQuery<out T : Any>(
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(titleAscQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1611642176,
        """SELECT * FROM product ORDER BY title COLLATE NOCASE ASC LIMIT ? OFFSET ?""", 2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "Product.sq:selectWithLimitOrderedByTitleAtoZ"
  }

  /**
   * Fixed-page query over title descending, joining titleDescQueries while observed.
   */
  private inner class TitleDescQuery<out T : Any>(
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(titleDescQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1612386926,
        """SELECT * FROM product ORDER BY title COLLATE NOCASE DESC LIMIT ? OFFSET ?""", 2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "Product.sq:selectWithLimitOrderedByTitleZtoA"
  }

  /**
   * Fixed-page query over the translated title ascending, joining translationAscQueries while
   * observed.
   */
  private inner class TranslationTitleAscQuery<out T : Any>(
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(translationAscQueries, mapper) {
    /**
     * The LEFT JOIN keeps products that have no productTranslation row; their joined title is
     * NULL, so COALESCE falls back to product.title.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1636793403, """SELECT product.*
    |FROM product
    |LEFT JOIN productTranslation ON productTranslation.productId = product.id
    |ORDER BY COALESCE(productTranslation.title, product.title) COLLATE NOCASE ASC LIMIT ? OFFSET ?
    """.trimMargin(), 2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "Product.sq:selectWithLimitOrderedByTranslationTitleAtoZ"
  }

  /**
   * Fixed-page query over the translated title descending, joining translationDescQueries while
   * observed.
   */
  private inner class TranslationTitleDescQuery<out T : Any>(
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(translationDescQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(922894023, """SELECT product.*
    |FROM product
    |LEFT JOIN productTranslation ON productTranslation.productId = product.id
    |ORDER BY COALESCE(productTranslation.title, product.title) COLLATE NOCASE DESC LIMIT ? OFFSET ?
    """.trimMargin(), 2) {
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "Product.sq:selectWithLimitOrderedByTranslationZtoA"
  }

  /**
   * Looks up one id fixed at construction and joins idQueries while observed.
   */
  private inner class IdQuery<out T : Any>(
    val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(idQueries, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1622263892,
        """SELECT * FROM product WHERE id = ?""", 1) {
      bindLong(1, id)
    }

    override fun toString(): String = "Product.sq:withId"
  }

  /**
   * Keeps the ids collection given at construction and joins idsQueries while observed, so every
   * re-execution after a notification uses those same ids.
   */
  private inner class IdsQuery<out T : Any>(
    val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(idsQueries, mapper) {
    /**
     * The placeholder group is rebuilt on each execution from the collection's current size, and
     * the null identifier keeps the variable-length statement out of the driver's statement cache.
     */
    override fun execute(): SqlCursor {
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """SELECT * FROM product WHERE id IN $idsIndexes""", ids.size) {
        // Parameters are 1-based and follow the collection's iteration order, which matches the
        // placeholders built just above.
        ids.forEachIndexed { index, id ->
          bindLong(index + 1, id)
        }
      }
    }

    override fun toString(): String = "Product.sq:withIds"
  }
}
