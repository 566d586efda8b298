/*
 * Reads and writes rows of the variant table through a SQLDelight driver and turns each row into a
 * value of the caller's choosing. Read methods return Query objects: each create*Query helper
 * wraps one of four inner Query classes that run the SQL, while a shared 22-column mapping decodes
 * each cursor row using adapters from database. Each query registers its listeners in one of the
 * copy-on-write lists. Each of the four write methods runs its statement and then calls
 * notifyQueries over one fixed set of variant-related lists, some owned by other query objects, so
 * live queries re-run. Column positions in reads must match the bind order in insertVersion.
 */
package app.product

import app.database.Variant
import app.database.VersionQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlinx.datetime.Instant

/**
 * database supplies the column adapters and, at notify time, the listener lists of this and other
 * query objects; driver runs all SQL. TransacterImpl supplies notifyQueries and createArguments.
 */
internal class VariantQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver,
) : TransacterImpl(driver), VersionQueries {
    internal val productQueries: MutableList<Query<*>> = copyOnWriteList()

    internal val idQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of VariantByIdQuery instances. Copy-on-write, so listeners can be added or removed
     * while notifyQueries iterates the list.
     */
    internal val withIdQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of VariantsByIdsQuery instances.
     */
    internal val withIdsQueries: MutableList<Query<*>> = copyOnWriteList()

    internal val productsQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of VariantsForProductQuery instances.
     */
    internal val variantsForProductQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of VariantsForProductsQuery instances.
     */
    internal val variantsForProductsQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of the oldest-updatedAt query built by selectUpdated.
     */
    internal val earliestQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of the newest-updatedAt query built by selectLastModified.
     */
    internal val latestQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Listeners of the newest-contextualPricingUpdatedAt query built by selectCreated.
     */
    internal val latestContextualPricingQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Columns are read by position, 0 to 21, in the order SELECT * returns them and in the order
     * insertVersion binds them, so adding or reordering a table column breaks this mapping.
     * Columns read with !! throw NullPointerException when they hold NULL. The three timestamps
     * and options are decoded through database.variantAdapter. Integer flags become booleans by
     * comparing with 1. For taxable, NULL stays null, 1 gives true, and 0 or any other number
     * gives false.
     */
    fun <T : Any> createVariantsForProductQuery(productId: Long, mapper: (
            id: Long,
            createdAt: Instant,
            updatedAt: Instant,
            title: String,
            price: String?,
            taxable: Boolean?,
            sku: String?,
            barcode: String?,
            displayName: String?,
            image: String?,
            options: List<List<String>>,
            productId: Long,
            inventoryAtLocation: Long?,
            inventoryAtAllLocations: Long?,
            inventoryIsTracked: Boolean,
            position: Long,
            compareAtPrice: String?,
            inventoryPolicy: String?,
            contextualPrice: String?,
            contextualCompareAtPrice: String?,
            contextualPricingUpdatedAt: Instant,
            requiresComponents: Boolean,
    ) -> T): Query<T> = VariantsForProductQuery(productId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            database.variantAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
            database.variantAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
            cursor.getString(3)!!,
            cursor.getString(4),
            cursor.getLong(5)?.let { it == 1L },
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            database.variantAdapter.optionsAdapter.decode(cursor.getString(10)!!),
            cursor.getLong(11)!!,
            cursor.getLong(12),
            cursor.getLong(13),
            cursor.getLong(14)!! == 1L,
            cursor.getLong(15)!!,
            cursor.getString(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getString(19),
            database.variantAdapter.contextualPricingUpdatedAtAdapter.decode(cursor.getLong(20)!!),
            cursor.getLong(21)!! == 1L
        )
    }

    /**
     * Uses the same row mapping as createVariantsForProductQuery but selects the variants of every
     * product in productIds. The SQL has no ORDER BY, so rows arrive in whatever order SQLite
     * returns them.
     */
    fun <T : Any> createVariantsForProductsQuery(productIds: Collection<Long>, mapper: (
            id: Long,
            createdAt: Instant,
            updatedAt: Instant,
            title: String,
            price: String?,
            taxable: Boolean?,
            sku: String?,
            barcode: String?,
            displayName: String?,
            image: String?,
            options: List<List<String>>,
            productId: Long,
            inventoryAtLocation: Long?,
            inventoryAtAllLocations: Long?,
            inventoryIsTracked: Boolean,
            position: Long,
            compareAtPrice: String?,
            inventoryPolicy: String?,
            contextualPrice: String?,
            contextualCompareAtPrice: String?,
            contextualPricingUpdatedAt: Instant,
            requiresComponents: Boolean,
    ) -> T): Query<T> = VariantsForProductsQuery(productIds) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            database.variantAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
            database.variantAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
            cursor.getString(3)!!,
            cursor.getString(4),
            cursor.getLong(5)?.let { it == 1L },
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            database.variantAdapter.optionsAdapter.decode(cursor.getString(10)!!),
            cursor.getLong(11)!!,
            cursor.getLong(12),
            cursor.getLong(13),
            cursor.getLong(14)!! == 1L,
            cursor.getLong(15)!!,
            cursor.getString(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getString(19),
            database.variantAdapter.contextualPricingUpdatedAtAdapter.decode(cursor.getLong(20)!!),
            cursor.getLong(21)!! == 1L
        )
    }

    /**
     * Uses the same row mapping, keyed by the variant's own id. Zero or one row comes back,
     * assuming id is the table's key.
     */
    fun <T : Any> createVariantByIdQuery(id: Long, mapper: (
            id: Long,
            createdAt: Instant,
            updatedAt: Instant,
            title: String,
            price: String?,
            taxable: Boolean?,
            sku: String?,
            barcode: String?,
            displayName: String?,
            image: String?,
            options: List<List<String>>,
            productId: Long,
            inventoryAtLocation: Long?,
            inventoryAtAllLocations: Long?,
            inventoryIsTracked: Boolean,
            position: Long,
            compareAtPrice: String?,
            inventoryPolicy: String?,
            contextualPrice: String?,
            contextualCompareAtPrice: String?,
            contextualPricingUpdatedAt: Instant,
            requiresComponents: Boolean,
    ) -> T): Query<T> = VariantByIdQuery(id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            database.variantAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
            database.variantAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
            cursor.getString(3)!!,
            cursor.getString(4),
            cursor.getLong(5)?.let { it == 1L },
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            database.variantAdapter.optionsAdapter.decode(cursor.getString(10)!!),
            cursor.getLong(11)!!,
            cursor.getLong(12),
            cursor.getLong(13),
            cursor.getLong(14)!! == 1L,
            cursor.getLong(15)!!,
            cursor.getString(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getString(19),
            database.variantAdapter.contextualPricingUpdatedAtAdapter.decode(cursor.getLong(20)!!),
            cursor.getLong(21)!! == 1L
        )
    }

    /**
     * Uses the same row mapping for every variant whose id is in ids. Ids with no matching row
     * simply add nothing to the result.
     */
    fun <T : Any> createVariantsByIdsQuery(ids: Collection<Long>, mapper: (
            id: Long,
            createdAt: Instant,
            updatedAt: Instant,
            title: String,
            price: String?,
            taxable: Boolean?,
            sku: String?,
            barcode: String?,
            displayName: String?,
            image: String?,
            options: List<List<String>>,
            productId: Long,
            inventoryAtLocation: Long?,
            inventoryAtAllLocations: Long?,
            inventoryIsTracked: Boolean,
            position: Long,
            compareAtPrice: String?,
            inventoryPolicy: String?,
            contextualPrice: String?,
            contextualCompareAtPrice: String?,
            contextualPricingUpdatedAt: Instant,
            requiresComponents: Boolean,
    ) -> T): Query<T> = VariantsByIdsQuery(ids) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            database.variantAdapter.createdAtAdapter.decode(cursor.getLong(1)!!),
            database.variantAdapter.updatedAtAdapter.decode(cursor.getLong(2)!!),
            cursor.getString(3)!!,
            cursor.getString(4),
            cursor.getLong(5)?.let { it == 1L },
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            database.variantAdapter.optionsAdapter.decode(cursor.getString(10)!!),
            cursor.getLong(11)!!,
            cursor.getLong(12),
            cursor.getLong(13),
            cursor.getLong(14)!! == 1L,
            cursor.getLong(15)!!,
            cursor.getString(16),
            cursor.getString(17),
            cursor.getString(18),
            cursor.getString(19),
            database.variantAdapter.contextualPricingUpdatedAtAdapter.decode(cursor.getLong(20)!!),
            cursor.getLong(21)!! == 1L
        )
    }

    /**
     * Passes Variant's constructor as the mapper, so its parameters must follow the same 22-column
     * order the cursor is read in.
     */
    override fun selectByParent(productId: Long): Query<Variant> =
        createVariantsForProductQuery(productId, ::Variant)

    /**
     * Returns the newest contextualPricingUpdatedAt: the rows are sorted descending and only one
     * is kept, so an empty table yields no row. Because it registers on
     * latestContextualPricingQueries, any of the write methods makes it re-run.
     */
    override fun selectCreated(): Query<Instant> =
        Query(
            -1886943114,
            latestContextualPricingQueries,
            driver,
            "Variant.sq",
            "latestContextualPricingUpdate",
            "SELECT contextualPricingUpdatedAt FROM variant ORDER BY contextualPricingUpdatedAt DESC LIMIT 1"
        ) { cursor ->
            database.variantAdapter.contextualPricingUpdatedAtAdapter.decode(cursor.getLong(0)!!)
        }

    /**
     * Returns the oldest updatedAt, since the sort is ascending with LIMIT 1.
     */
    override fun selectUpdated(): Query<Instant> =
        Query(-637675436, earliestQueries, driver, "Variant.sq", "earliest",
            "SELECT updatedAt FROM variant ORDER BY updatedAt ASC LIMIT 1") { cursor ->
            database.variantAdapter.updatedAtAdapter.decode(cursor.getLong(0)!!)
        }

    /**
     * Returns the newest updatedAt. It has the same shape as selectUpdated, but sorts descending
     * and registers on latestQueries.
     */
    override fun selectLastModified(): Query<Instant> =
        Query(-1632606520, latestQueries, driver, "Variant.sq", "latest",
            "SELECT updatedAt FROM variant ORDER BY updatedAt DESC LIMIT 1") { cursor ->
            database.variantAdapter.updatedAtAdapter.decode(cursor.getLong(0)!!)
        }

    /**
     * Looks up a single row by id and maps it straight into Variant.
     */
    override fun selectById(id: Long): Query<Variant> = createVariantByIdQuery(id, ::Variant)

    /**
     * Matches on the id column, unlike selectByIds, which matches on product_id.
     */
    override fun selectMany(ids: Collection<Long>): Query<Variant> = createVariantsByIdsQuery(ids, ::Variant)

    /**
     * Matches on product_id, so it returns every variant of each product listed.
     */
    override fun selectByIds(productIds: Collection<Long>): Query<Variant> =
        createVariantsForProductsQuery(productIds, ::Variant)

    /**
     * REPLACE means that in SQLite a row clashing on a unique or primary key, such as an existing
     * id, is removed before the new row goes in. Writing the same variant twice therefore leaves
     * one row, holding the latest values. VALUES has no column list, so the 22 binds must follow
     * the table's column order exactly.
     */
    override fun insertVersion(variant: Variant) {
        // The fixed integer is the driver's identifier for this statement, which lets it reuse the
        // prepared statement across calls. The third argument is the number of parameters bound.
        driver.execute(-202607362, """
            |REPLACE INTO variant
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(), 22) {
            // Bind indexes start at 1, so index n here is read back from cursor position n - 1 by
            // the mappers.
            bindLong(1, variant.id)
            bindLong(2, database.variantAdapter.createdAtAdapter.encode(variant.createdAt))
            bindLong(3, database.variantAdapter.updatedAtAdapter.encode(variant.updatedAt))
            bindString(4, variant.title)
            bindString(5, variant.price)
            // This mirrors the read side: null stays NULL, true is stored as 1 and false as 0.
            bindLong(6, variant.taxable?.let { if (it) 1L else 0L })
            bindString(7, variant.sku)
            bindString(8, variant.barcode)
            bindString(9, variant.displayName)
            bindString(10, variant.image)
            // options is stored as a string through optionsAdapter, and the mappers decode it with
            // the same adapter, so both sides must use the same encoding.
            bindString(11, database.variantAdapter.optionsAdapter.encode(variant.options))
            bindLong(12, variant.product_id)
            bindLong(13, variant.inventoryAtLocation)
            bindLong(14, variant.inventoryAtAllLocations)
            // This non-null flag is always stored as 0 or 1, which the readers turn back into a
            // boolean by comparing with 1.
            bindLong(15, if (variant.inventoryIsTracked) 1L else 0L)
            bindLong(16, variant.position)
            bindString(17, variant.compareAtPrice)
            bindString(18, variant.inventoryPolicy)
            bindString(19, variant.contextualPrice)
            bindString(20, variant.contextualCompareAtPrice)
            // Timestamps are stored as integers through their adapters. The selectCreated,
            // selectUpdated and selectLastModified queries sort on these stored integers.
            bindLong(21, database.variantAdapter.contextualPricingUpdatedAtAdapter.encode(variant.contextualPricingUpdatedAt))
            bindLong(22, if (variant.requiresComponents) 1L else 0L)
        }
        // Refresh every query whose results depend on the variant table.
        notifyQueries(-202607362, {database.variantQueries.variantsForProductQueries +
                database.variantQueries.idQueries + database.variantQueries.withIdsQueries +
                database.variantQueries.latestContextualPricingQueries +
                database.variantQueries.latestQueries + database.variantQueries.withIdQueries +
                database.variantQueries.productsQueries +
                database.ftsTablesQueries.variantsByIdQueries +
                database.variantQueries.productQueries +
                database.variantQueries.earliestQueries +
                database.variantQueries.variantsForProductsQueries +
                database.ftsTablesQueries.variantsByIdAndNameQueries +
                database.inventoryLevelQueries.levelsForVariantsQueries +
                database.ftsTablesQueries.variantsByIdAndOptionsQueries +
                database.ftsTablesQueries.variantsByIdNameAndOptionsQueries
            })
    }

    /**
     * Deletes every variant whose product_id is in productIds; it matches on product_id, not the
     * variant id. The rows are removed outright rather than flagged. For example, productIds [4,
     * 9] produces "IN (?, ?)" and binds 4 at index 1 and 9 at index 2.
     */
    override fun markDeleted(productIds: Collection<Long>) {
        // createArguments builds one placeholder per element, so three product ids give "(?, ?,
        // ?)".
        val productIdsIndexes = createArguments(count = productIds.size)
        // The identifier is null because the SQL text changes with the list size, so there is no
        // single statement the driver could reuse.
        driver.execute(null, "DELETE FROM variant WHERE product_id IN $productIdsIndexes", productIds.size) {
            // Binding follows the collection's iteration order and is shifted by one, because
            // driver bind indexes start at 1.
            productIds.forEachIndexed { index, productIds_ ->
                bindLong(index + 1, productIds_)
            }
        }
        // Refresh every query whose results depend on the variant table.
        notifyQueries(-650657532, {database.variantQueries.variantsForProductQueries +
                database.variantQueries.idQueries + database.variantQueries.withIdsQueries +
                database.variantQueries.latestContextualPricingQueries +
                database.variantQueries.latestQueries + database.variantQueries.withIdQueries +
                database.variantQueries.productsQueries +
                database.ftsTablesQueries.variantsByIdQueries +
                database.variantQueries.productQueries +
                database.variantQueries.earliestQueries +
                database.variantQueries.variantsForProductsQueries +
                database.ftsTablesQueries.variantsByIdAndNameQueries +
                database.inventoryLevelQueries.levelsForVariantsQueries +
                database.ftsTablesQueries.variantsByIdAndOptionsQueries +
                database.ftsTablesQueries.variantsByIdNameAndOptionsQueries
            })
    }

    /**
     * This is the same as markDeleted except that it matches the variant's own id column. Ids with
     * no matching row are ignored, and the queries are still notified afterwards.
     */
    override fun deleteByIds(ids: Collection<Long>) {
        // One placeholder is built per id; for example, [7] gives "(?)".
        val idsIndexes = createArguments(count = ids.size)
        // The identifier is null for the same reason as in markDeleted: the SQL length depends on
        // ids.size.
        driver.execute(null, "DELETE FROM variant WHERE id IN $idsIndexes", ids.size) {
            ids.forEachIndexed { index, ids_ ->
                bindLong(index + 1, ids_)
            }
        }
        // Refresh every query whose results depend on the variant table.
        notifyQueries(675318316, {database.variantQueries.variantsForProductQueries +
                database.variantQueries.idQueries + database.variantQueries.withIdsQueries +
                database.variantQueries.latestContextualPricingQueries +
                database.variantQueries.latestQueries + database.variantQueries.withIdQueries +
                database.variantQueries.productsQueries +
                database.ftsTablesQueries.variantsByIdQueries +
                database.variantQueries.productQueries +
                database.variantQueries.earliestQueries +
                database.variantQueries.variantsForProductsQueries +
                database.ftsTablesQueries.variantsByIdAndNameQueries +
                database.inventoryLevelQueries.levelsForVariantsQueries +
                database.ftsTablesQueries.variantsByIdAndOptionsQueries +
                database.ftsTablesQueries.variantsByIdNameAndOptionsQueries
            })
    }

    /**
     * Changes only the three contextual pricing columns of the row with this id and leaves every
     * other column as it is. If no row has the id, nothing changes, but every listed query is
     * still notified.
     */
    override fun updateStamp(
        contextualPrice: String?,
        contextualCompareAtPrice: String?,
        contextualPricingUpdatedAt: Instant,
        id: Long,
    ) {
        // The parameters are bound in order of appearance: the three SET values first, then the
        // WHERE id.
        driver.execute(1112595481, """
        |UPDATE variant
        |SET contextualPrice=?, contextualCompareAtPrice=?, contextualPricingUpdatedAt=?
        |WHERE id = ?
        """.trimMargin(), 4) {
            bindString(1, contextualPrice)
            bindString(2, contextualCompareAtPrice)
            // Encoded with the same adapter selectCreated uses to decode, so the newest stamp read
            // back matches the value written here.
            bindLong(3, database.variantAdapter.contextualPricingUpdatedAtAdapter.encode(contextualPricingUpdatedAt))
            bindLong(4, id)
        }
        // Refresh every query whose results depend on the variant table.
        notifyQueries(1112595481, {database.variantQueries.variantsForProductQueries +
                database.variantQueries.idQueries + database.variantQueries.withIdsQueries +
                database.variantQueries.latestContextualPricingQueries +
                database.variantQueries.latestQueries + database.variantQueries.withIdQueries +
                database.variantQueries.productsQueries +
                database.ftsTablesQueries.variantsByIdQueries +
                database.variantQueries.productQueries +
                database.variantQueries.earliestQueries +
                database.variantQueries.variantsForProductsQueries +
                database.ftsTablesQueries.variantsByIdAndNameQueries +
                database.inventoryLevelQueries.levelsForVariantsQueries +
                database.ftsTablesQueries.variantsByIdAndOptionsQueries +
                database.ftsTablesQueries.variantsByIdNameAndOptionsQueries
            })
    }

    /**
     * Declared inner so that execute can use the enclosing driver. Passing
     * variantsForProductQueries to the Query base puts its listeners in the list the write methods
     * notify.
     */
    private inner class VariantsForProductQuery<out T : Any>(
        public val productId: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(variantsForProductQueries, mapper) {
        /**
         * Runs every time the query is executed, including re-runs after a notification, always
         * with the productId fixed at construction.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-2097179435,
            """SELECT * FROM variant WHERE product_id = ?""", 1) {
            bindLong(1, productId)
        }

        /**
         * This label identifies the query when it is printed.
         */
        override fun toString(): String = "Variant.sq:variantsForProduct"
    }

    /**
     * The collection is kept by reference, and the placeholder string is rebuilt on every execute
     * from its current size.
     */
    private inner class VariantsForProductsQuery<out T : Any>(
        public val productIds: Collection<Long>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(variantsForProductsQueries, mapper) {
        override fun execute(): SqlCursor {
            // Rebuilt on each run, so the placeholder count always equals the number of ids bound
            // below.
            val productIdsIndexes = createArguments(count = productIds.size)
            // A null identifier means this statement is not reused, since its text depends on
            // productIds.size.
            return driver.executeQuery(null,
                """SELECT * FROM variant WHERE product_id IN $productIdsIndexes""",
                productIds.size) {
                productIds.forEachIndexed { index, productIds_ ->
                    bindLong(index + 1, productIds_)
                }
            }
        }

        override fun toString(): String = "Variant.sq:variantsForProducts"
    }

    /**
     * Registers on withIdQueries, which each write method includes in its notification set.
     */
    private inner class VariantByIdQuery<out T : Any>(
        public val id: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(withIdQueries, mapper) {
        /**
         * Binds the single id at index 1 each time the query is executed or re-run.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-1310296126,
            """SELECT * FROM variant WHERE id = ?""", 1) {
            bindLong(1, id)
        }

        override fun toString(): String = "Variant.sq:withId"
    }

    /**
     * Same pattern as VariantsForProductsQuery, but it filters on id and registers on
     * withIdsQueries.
     */
    private inner class VariantsByIdsQuery<out T : Any>(
        public val ids: Collection<Long>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(withIdsQueries, mapper) {
        /**
         * Placeholders and binds come from the same ids collection inside one call, so their
         * counts match.
         */
        override fun execute(): SqlCursor {
            val idsIndexes = createArguments(count = ids.size)
            return driver.executeQuery(null,
                """SELECT * FROM variant WHERE id IN $idsIndexes""",
                ids.size) {
                // Binds each id at its position plus one, in iteration order, to line up with the
                // generated placeholders.
                ids.forEachIndexed { index, ids_ ->
                    bindLong(index + 1, ids_)
                }
            }
        }

        override fun toString(): String = "Variant.sq:withIds"
    }
}
