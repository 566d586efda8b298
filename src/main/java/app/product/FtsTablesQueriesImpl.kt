package app.product

import app.database.PriceQueries
import app.database.StaffMemberFtsTable
import app.database.VariantFtsTable
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class FtsTablesQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), PriceQueries {
  /**
   * Each list holds the live Query objects for one statement, and the writers notify the matching
   * lists. The copy-on-write lists let listeners be added or removed while a notification is
   * iterating over them.
   */
  internal val variantsByIdQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val variantsByIdAndNameQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val variantsByIdNameAndOptionsQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val variantsByIdAndOptionsQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val variantsByBarcodeQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val variantsWithUniqueProductIdsQueries: MutableList<Query<*>> =
      copyOnWriteList()

  internal val variantsUniqueProductCountQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val variantTranslationsWithUniqueProductIdsQueries: MutableList<Query<*>> =
      copyOnWriteList()

  internal val variantTranslationsUniqueProductCountQueries: MutableList<Query<*>> =
      copyOnWriteList()

  internal val staffMembersQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val staffMemberCountQueries: MutableList<Query<*>> = copyOnWriteList()

  public fun <T : Any> variantsByIdAndOptionsQuery(
    productId: Long,
    options: Collection<String>,
    count: Long,
    limit: Long,
    offset: Long,
    variantIdRowMapper: (
      id: Long,
      productId: String?,
      displayName: String?,
      barcode: String?,
      description: String?,
      vendor: String?,
      tags: String?,
      rank: Long?,
    ) -> T,
  ): Query<T> {
    // Column 0 is non-null in the mapping, while the other columns can be null. The order of these
    // reads must follow variant_fts_table's column order, since the query uses SELECT *.
    return SearchVariantsByIdAndOptionsQuery(productId, options, count, limit, offset) { cursor ->
      variantIdRowMapper(
        cursor.getLong(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getLong(7)
      )
    }
  }

  public fun <T : Any> variantsByIdNameAndOptionsQuery(
    productId: Long,
    options: Collection<String>,
    count: Long,
    name: String,
    limit: Long,
    offset: Long,
    variantIdRowMapper: (
      id: Long,
      productId: String?,
      displayName: String?,
      barcode: String?,
      description: String?,
      vendor: String?,
      tags: String?,
      rank: Long?,
    ) -> T,
  ): Query<T> {
    return SearchVariantsByIdNameAndOptionsQuery(productId, options, count, name, limit, offset) {
        cursor ->
      variantIdRowMapper(
        cursor.getLong(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getLong(7)
      )
    }
  }

  public fun <T : Any> staffMembersQuery(
    query: String,
    limit: Long,
    offset: Long,
    staffMemberFtsMapper: (
      id: Long,
      fullName: String?,
      email: String?,
      role: String?,
    ) -> T,
  ): Query<T> = SearchStaffMembersQuery(query, limit, offset) { cursor ->
    staffMemberFtsMapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun <T : Any> variantsByBarcodeQuery(
    barcode: String,
    limit: Long,
    offset: Long,
    variantIdRowMapper: (
      id: Long,
      productId: String?,
      displayName: String?,
      barcode: String?,
      description: String?,
      vendor: String?,
      tags: String?,
      rank: Long?,
    ) -> T,
  ): Query<T> = SearchVariantsByBarcodeQuery(barcode, limit, offset) { cursor ->
    variantIdRowMapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)
    )
  }

  public fun <T : Any> variantsByIdQuery(
    productId: Long,
    limit: Long,
    offset: Long,
    variantIdRowMapper: (
      id: Long,
      productId: String?,
      displayName: String?,
      barcode: String?,
      description: String?,
      vendor: String?,
      tags: String?,
      rank: Long?,
    ) -> T,
  ): Query<T> = SearchVariantsByIdQuery(productId, limit, offset) { cursor ->
    variantIdRowMapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)
    )
  }

  public fun <T : Any> variantsByIdAndNameQuery(
    productId: Long,
    name: String,
    limit: Long,
    offset: Long,
    variantIdRowMapper: (
      id: Long,
      productId: String?,
      displayName: String?,
      barcode: String?,
      description: String?,
      vendor: String?,
      tags: String?,
      rank: Long?,
    ) -> T,
  ): Query<T> = SearchVariantsByIdAndNameQuery(productId, name, limit, offset) { cursor ->
    variantIdRowMapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)
    )
  }

  override fun updateValue(
    id: Long,
    productId: Long,
    displayName: String?,
  ) {
    // rowid and id are both bound to the variant id so a REPLACE overwrites the existing FTS row
    // for that variant instead of adding a second one. A missing productTranslation title is
    // stored as an empty string, while a missing description stays null.
    driver.execute(-671688732, """
    |REPLACE INTO variant_translation_fts_table (rowid, id, productId, title, displayName, description)
    |VALUES(?, ?, ?, IFNULL((SELECT title FROM productTranslation WHERE productId = ?),""), ?,(SELECT description FROM productTranslation WHERE productId =?))
    """.trimMargin(), 6) {
      bindLong(1, id)
      bindLong(2, id)
      bindLong(3, productId)
      bindLong(4, productId)
      bindString(5, displayName)
      bindLong(6, productId)
    }
    // Only the two translation queries read variant_translation_fts_table, so only they are
    // notified.
    notifyQueries(-671688732) { database.ftsTablesQueries.variantTranslationsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantTranslationsUniqueProductCountQueries }
  }

  override fun searchVariantsByIdAndOptions(
    productId: Long,
    options: Collection<String>,
    count: Long,
    limit: Long,
    offset: Long,
  ): Query<VariantFtsTable> = variantsByIdAndOptionsQuery(productId, options, count, limit,
      offset) { id, productId_, displayName, barcode, description, vendor, tags, rank ->
    VariantFtsTable(
      id,
      productId_,
      displayName,
      barcode,
      description,
      vendor,
      tags,
      rank
    )
  }

  override fun deleteByIds(ids: Collection<Long>) {
    val idsIndexes = createArguments(count = ids.size)
    // The IN list is sized to ids, so the SQL varies and no statement identifier is passed. An
    // empty collection yields an IN list with no placeholders.
    driver.execute(null, """DELETE FROM variant_translation_fts_table WHERE id IN $idsIndexes""",
        ids.size) {
      ids.forEachIndexed { index, id ->
          bindLong(index + 1, id)
      }
    }
    // Only translation-table queries are refreshed, since only variant_translation_fts_table
    // changed.
    notifyQueries(268671606) { database.ftsTablesQueries.variantTranslationsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantTranslationsUniqueProductCountQueries }
  }

  override fun updateDetails(
    id: Long,
    productId: Long,
    displayName: String?,
    barcode: String?,
    sku: String?,
  ) {
    // rowid is bound to the variant id, so REPLACE swaps out that variant's existing FTS row. The
    // description, vendor and tags are copied from the product row at write time, so a later
    // product change needs updateNames to keep them in step.
    driver.execute(68051682, """
    |REPLACE INTO variant_fts_table (rowid, id, productId, displayName, barcode, sku, description, vendor, tags)
    |VALUES(?, ?, ?, ?, ?, ?, (SELECT description FROM product WHERE id =?), (SELECT vendor FROM product WHERE id =?), (SELECT tags FROM product WHERE id =?))
    """.trimMargin(), 9) {
      bindLong(1, id)
      bindLong(2, id)
      bindLong(3, productId)
      bindString(4, displayName)
      bindString(5, barcode)
      bindString(6, sku)
      // The same productId is bound three times because each product subquery has its own
      // placeholder.
      bindLong(7, productId)
      bindLong(8, productId)
      bindLong(9, productId)
    }
    // Every query that reads variant_fts_table is listed so that listeners re-run after the row
    // changes; a new query over this table must be added here and in the other variant_fts_table
    // writers.
    notifyQueries(68051682) { database.ftsTablesQueries.variantsByIdQueries + database.ftsTablesQueries.variantsByBarcodeQueries + database.ftsTablesQueries.variantsByIdAndNameQueries + database.ftsTablesQueries.variantsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantsByIdAndOptionsQueries + database.ftsTablesQueries.variantsUniqueProductCountQueries + database.ftsTablesQueries.variantsByIdNameAndOptionsQueries }
  }

  override fun searchVariantTranslationsUniqueProductCount(
    query: String,
    weight: Double,
    weight_: Double,
    weight__: Double,
    weight___: Double,
    weight____: Double,
  ): Query<Long> = SearchVariantTranslationsUniqueProductCountQuery(query, weight, weight_,
      weight__, weight___, weight____) { cursor ->
    cursor.getLong(0)!!
  }

  override fun searchVariantsWithUniqueProductIds(
    query: String,
    weight: Double,
    weight_: Double,
    weight__: Double,
    weight___: Double,
    weight____: Double,
    weight_____: Double,
    weight______: Double,
    weight_______: Double,
    limit: Long,
    offset: Long,
  ): Query<Long> = SearchVariantsWithUniqueProductIdsQuery(query, weight, weight_, weight__,
      weight___, weight____, weight_____, weight______, weight_______, limit, offset) { cursor ->
    cursor.getLong(0)!!
  }

  override fun updateNames(
    description: String?,
    vendor: String?,
    tags: String?,
    productId: Long,
  ) {
    // This touches only FTS rows whose rowid is the id of a variant of the product, which relies
    // on rowid matching variant.id as written by updateDetails.
    driver.execute(1162409411, """
    |UPDATE variant_fts_table
    |    SET description=?, vendor=?, tags=?
    |WHERE rowid IN (SELECT id FROM variant WHERE product_id =?)
    """.trimMargin(), 4) {
      bindString(1, description)
      bindString(2, vendor)
      bindString(3, tags)
      bindLong(4, productId)
    }
    notifyQueries(1162409411) { database.ftsTablesQueries.variantsByIdQueries + database.ftsTablesQueries.variantsByBarcodeQueries + database.ftsTablesQueries.variantsByIdAndNameQueries + database.ftsTablesQueries.variantsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantsByIdAndOptionsQueries + database.ftsTablesQueries.variantsUniqueProductCountQueries + database.ftsTablesQueries.variantsByIdNameAndOptionsQueries }
  }

  override fun updateLabel(
    title: String?,
    description: String?,
    productId: Long,
  ) {
    // As with updateNames, this only reaches translation rows whose rowid equals a variant id of
    // the product.
    driver.execute(-583956740, """
    |UPDATE variant_translation_fts_table
    |    SET title=?, description=?
    |WHERE rowid IN (SELECT id FROM variant WHERE product_id =?)
    """.trimMargin(), 3) {
      bindString(1, title)
      bindString(2, description)
      bindLong(3, productId)
    }
    notifyQueries(-583956740) { database.ftsTablesQueries.variantTranslationsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantTranslationsUniqueProductCountQueries }
  }

  override fun searchVariantsByIdNameAndOptions(
    productId: Long,
    options: Collection<String>,
    count: Long,
    name: String,
    limit: Long,
    offset: Long,
  ): Query<VariantFtsTable> = variantsByIdNameAndOptionsQuery(productId, options, count, name,
      limit, offset) { id, productId_, displayName, barcode, description, vendor, tags, rank ->
    VariantFtsTable(
      id,
      productId_,
      displayName,
      barcode,
      description,
      vendor,
      tags,
      rank
    )
  }

  override fun markDeleted(ids: Collection<Long>) {
    val idsIndexes = createArguments(count = ids.size)
    // This matches on the variant id column, whereas clearIds removes every row of the listed
    // products.
    driver.execute(null, """DELETE FROM variant_fts_table WHERE id IN $idsIndexes""", ids.size) {
      ids.forEachIndexed { index, id ->
          bindLong(index + 1, id)
      }
    }
    notifyQueries(1104223871) { database.ftsTablesQueries.variantsByIdQueries + database.ftsTablesQueries.variantsByBarcodeQueries + database.ftsTablesQueries.variantsByIdAndNameQueries + database.ftsTablesQueries.variantsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantsByIdAndOptionsQueries + database.ftsTablesQueries.variantsUniqueProductCountQueries + database.ftsTablesQueries.variantsByIdNameAndOptionsQueries }
  }

  override fun clearIds(ids: Collection<Long>) {
    val idsIndexes = createArguments(count = ids.size)
    // This matches on productId, so every variant row of each listed product is removed.
    driver.execute(null, """DELETE FROM variant_fts_table WHERE productId IN $idsIndexes""",
        ids.size) {
      ids.forEachIndexed { index, id ->
          bindLong(index + 1, id)
      }
    }
    notifyQueries(1051909247) { database.ftsTablesQueries.variantsByIdQueries + database.ftsTablesQueries.variantsByBarcodeQueries + database.ftsTablesQueries.variantsByIdAndNameQueries + database.ftsTablesQueries.variantsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantsByIdAndOptionsQueries + database.ftsTablesQueries.variantsUniqueProductCountQueries + database.ftsTablesQueries.variantsByIdNameAndOptionsQueries }
  }

  override fun searchVariantsUniqueProductCount(
    query: String,
    weight: Double,
    weight_: Double,
    weight__: Double,
    weight___: Double,
    weight____: Double,
    weight_____: Double,
    weight______: Double,
    weight_______: Double,
  ): Query<Long> = SearchVariantsUniqueProductCountQuery(query, weight, weight_, weight__, weight___,
      weight____, weight_____, weight______, weight_______) { cursor ->
    cursor.getLong(0)!!
  }

  override fun restoreIds(ids: Collection<Long>) {
    val idsIndexes = createArguments(count = ids.size)
    // This removes translation rows by product id, mirroring clearIds for the translation table.
    driver.execute(null, """DELETE FROM variant_translation_fts_table WHERE productId IN $idsIndexes""",
        ids.size) {
      ids.forEachIndexed { index, id ->
          bindLong(index + 1, id)
      }
    }
    notifyQueries(-84426307) { database.ftsTablesQueries.variantTranslationsWithUniqueProductIdsQueries + database.ftsTablesQueries.variantTranslationsUniqueProductCountQueries }
  }

  override fun searchStaffCount(query: String): Query<Long> = SearchStaffCountQuery(query) { cursor
      ->
    cursor.getLong(0)!!
  }

  override fun searchVariantTranslationsWithUniqueProductIds(
    query: String,
    weight: Double,
    weight_: Double,
    weight__: Double,
    weight___: Double,
    weight____: Double,
    limit: Long,
    offset: Long,
  ): Query<Long> = SearchVariantTranslationsWithUniqueProductIdsQuery(query, weight, weight_,
      weight__, weight___, weight____, limit, offset) { cursor ->
    cursor.getLong(0)!!
  }

  override fun variantsByIdAndNameQuery(
    productId: Long,
    name: String,
    limit: Long,
    offset: Long,
  ): Query<VariantFtsTable> = variantsByIdAndNameQuery(productId, name, limit, offset) { id,
      productId_, displayName, barcode, description, vendor, tags, rank ->
    VariantFtsTable(
      id,
      productId_,
      displayName,
      barcode,
      description,
      vendor,
      tags,
      rank
    )
  }

  override fun variantsByIdQuery(
    productId: Long,
    limit: Long,
    offset: Long,
  ): Query<VariantFtsTable> = variantsByIdQuery(productId, limit, offset) { id, productId_,
      displayName, barcode, description, vendor, tags, rank ->
    VariantFtsTable(
      id,
      productId_,
      displayName,
      barcode,
      description,
      vendor,
      tags,
      rank
    )
  }

  override fun variantsByBarcodeQuery(
    barcode: String,
    limit: Long,
    offset: Long,
  ): Query<VariantFtsTable> = variantsByBarcodeQuery(barcode, limit, offset) { id, productId,
      displayName, barcode_, description, vendor, tags, rank ->
    VariantFtsTable(
      id,
      productId,
      displayName,
      barcode_,
      description,
      vendor,
      tags,
      rank
    )
  }

  override fun staffMembersQuery(
    query: String,
    limit: Long,
    offset: Long,
  ): Query<StaffMemberFtsTable> = staffMembersQuery(query, limit, offset) { id, fullName, email,
      role ->
    StaffMemberFtsTable(
      id,
      fullName,
      email,
      role
    )
  }

  private inner class SearchVariantTranslationsUniqueProductCountQuery<out T : Any>(
    public val query: String,
    public val weight: Double,
    public val weight_: Double,
    public val weight__: Double,
    public val weight___: Double,
    public val weight____: Double,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantTranslationsUniqueProductCountQueries, mapper) {
    /**
     * The five weights go to bm25 in the table's column order. ORDER BY has no effect on a single
     * COUNT row, but its placeholders still have to be bound.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-790876406,
        """SELECT COUNT(DISTINCT productId) FROM variant_translation_fts_table WHERE variant_translation_fts_table MATCH ? ORDER BY bm25(variant_translation_fts_table, ?, ?, ?, ?, ?)""",
        6) {
          bindString(1, query)
      bindDouble(2, weight)
      bindDouble(3, weight_)
      bindDouble(4, weight__)
      bindDouble(5, weight___)
      bindDouble(6, weight____)
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantTranslationsUniqueProductCount"
  }

  private inner class SearchVariantTranslationsWithUniqueProductIdsQuery<out T : Any>(
    public val query: String,
    public val weight: Double,
    public val weight_: Double,
    public val weight__: Double,
    public val weight___: Double,
    public val weight____: Double,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantTranslationsWithUniqueProductIdsQueries, mapper) {
    /**
     * bm25 gives better matches lower scores, so ascending order puts the best-ranked products
     * first. DISTINCT keeps one row per product, which makes limit and offset page over products
     * rather than variants.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-2140800039,
        """SELECT DISTINCT productId FROM variant_translation_fts_table WHERE variant_translation_fts_table MATCH ? ORDER BY bm25(variant_translation_fts_table, ?, ?, ?, ?, ?) LIMIT ? OFFSET ?""",
        8) {
          bindString(1, query)
      bindDouble(2, weight)
      bindDouble(3, weight_)
      bindDouble(4, weight__)
      bindDouble(5, weight___)
      bindDouble(6, weight____)
      bindLong(7, limit)
      bindLong(8, offset)
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantTranslationsWithUniqueProductIds"
  }

  private inner class SearchVariantsByIdAndOptionsQuery<out T : Any>(
    public val productId: Long,
    public val options: Collection<String>,
    public val count: Long,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantsByIdAndOptionsQueries, mapper) {
    public override fun execute(): SqlCursor {
      // One placeholder is built per option value. With an empty collection the IN list has no
      // placeholders, and the statement relies on the driver accepting that form.
      val optionsIndexes = createArguments(count = options.size)
      return driver.executeQuery(null, """
      |SELECT *
      |FROM variant_fts_table
      |WHERE rowid IN (
      |  WITH RECURSIVE parsed_options(id, option, todo) AS (
      |    SELECT variant.id, "",
      |    CASE WHEN options IS NOT NULL AND options <> '' THEN options || ',' END
      |    FROM variant
      |    WHERE product_id = ?
      |
      |    UNION ALL
      |
      |    SELECT id,
      |         substr(todo, 1, instr(todo, ',') - 1) AS option,
      |         substr(todo, instr(todo, ',') + 1) AS todo
      |    FROM parsed_options
      |    WHERE todo IS NOT NULL AND todo <> ''
      |  )
      |
      |  SELECT variant.id
      |  FROM variant
      |  INNER JOIN (
      |    SELECT id
      |    FROM parsed_options
      |    WHERE option IS NOT NULL
      |    AND option IN $optionsIndexes
      |    GROUP BY id
      |    HAVING COUNT(*) = ?
      |  )  o1 ON variant.id = o1.id
      |  WHERE product_id = ?
      |)
      |LIMIT ?
      |OFFSET ?
      """.trimMargin(), options.size + 5) {
        // Bind order follows the placeholders in the SQL text: productId for the CTE seed, the
        // option values, the required match count, productId again for the outer filter, then
        // limit and offset, so there are options.size + 5 arguments in total. With two options,
        // count binds at 4, productId at 5, limit at 6 and offset at 7.
        bindLong(1, productId)
        // Option values start at position 2, right after the product id.
        options.forEachIndexed { index, options_ ->
            bindString(index + 2, options_)
        }
        bindLong(options.size + 2, count)
        bindLong(options.size + 3, productId)
        bindLong(options.size + 4, limit)
        bindLong(options.size + 5, offset)
      }
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantsByIdAndOptions"
  }

  private inner class SearchVariantsWithUniqueProductIdsQuery<out T : Any>(
    public val query: String,
    public val weight: Double,
    public val weight_: Double,
    public val weight__: Double,
    public val weight___: Double,
    public val weight____: Double,
    public val weight_____: Double,
    public val weight______: Double,
    public val weight_______: Double,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantsWithUniqueProductIdsQueries, mapper) {
    /**
     * The eight weights line up with the eight variant_fts_table columns passed to bm25, and limit
     * and offset bind at 10 and 11 after them.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(273155708,
        """SELECT DISTINCT productId FROM variant_fts_table WHERE variant_fts_table MATCH ? ORDER BY bm25(variant_fts_table, ?, ?, ?, ?, ?, ?, ?, ?) LIMIT ? OFFSET ?""",
        11) {
          bindString(1, query)
      bindDouble(2, weight)
      bindDouble(3, weight_)
      bindDouble(4, weight__)
      bindDouble(5, weight___)
      bindDouble(6, weight____)
      bindDouble(7, weight_____)
      bindDouble(8, weight______)
      bindDouble(9, weight_______)
      bindLong(10, limit)
      bindLong(11, offset)
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantsWithUniqueProductIds"
  }

  private inner class SearchStaffCountQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(staffMemberCountQueries, mapper) {
    /**
     * MATCH uses FTS query syntax, so a malformed query string makes the statement fail rather
     * than return zero rows.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1823828099,
        """SELECT COUNT(*) FROM staffMember_fts_table WHERE staffMember_fts_table MATCH ?""", 1) {
          bindString(1, query)
    }

    public override fun toString(): String = "FTSTables.sq:searchStaffCount"
  }

  private inner class SearchVariantsUniqueProductCountQuery<out T : Any>(
    public val query: String,
    public val weight: Double,
    public val weight_: Double,
    public val weight__: Double,
    public val weight___: Double,
    public val weight____: Double,
    public val weight_____: Double,
    public val weight______: Double,
    public val weight_______: Double,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantsUniqueProductCountQueries, mapper) {
    /**
     * The weights are bound only to fill the ORDER BY placeholders; the single count row is
     * unaffected by them.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1039566445,
        """SELECT COUNT(DISTINCT productId) FROM variant_fts_table WHERE variant_fts_table MATCH ? ORDER BY bm25(variant_fts_table, ?, ?, ?, ?, ?, ?, ?, ?)""",
        9) {
          bindString(1, query)
      bindDouble(2, weight)
      bindDouble(3, weight_)
      bindDouble(4, weight__)
      bindDouble(5, weight___)
      bindDouble(6, weight____)
      bindDouble(7, weight_____)
      bindDouble(8, weight______)
      bindDouble(9, weight_______)
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantsUniqueProductCount"
  }

  private inner class SearchVariantsByIdNameAndOptionsQuery<out T : Any>(
    public val productId: Long,
    public val options: Collection<String>,
    public val count: Long,
    public val name: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantsByIdNameAndOptionsQueries, mapper) {
    public override fun execute(): SqlCursor {
      // The SQL text depends on options.size, so no fixed statement identifier is passed and the
      // statement is not cached by identifier.
      val optionsIndexes = createArguments(count = options.size)
      return driver.executeQuery(null, """
      |SELECT *
      |FROM variant_fts_table
      |WHERE rowid IN (
      |  WITH RECURSIVE parsed_options(id, option, todo) AS (
      |    SELECT variant.id, "",
      |    CASE WHEN options IS NOT NULL AND options <> '' THEN options || ',' END
      |    FROM variant
      |    WHERE product_id = ?
      |
      |    UNION ALL
      |
      |    SELECT id,
      |         substr(todo, 1, instr(todo, ',') - 1) AS option,
      |         substr(todo, instr(todo, ',') + 1) AS todo
      |    FROM parsed_options
      |    WHERE todo IS NOT NULL AND todo <> ''
      |  )
      |
      |  SELECT variant.id
      |  FROM variant
      |  INNER JOIN (
      |    SELECT id
      |    FROM parsed_options
      |    WHERE option IS NOT NULL
      |    AND option IN $optionsIndexes
      |    GROUP BY id
      |    HAVING COUNT(*) = ?
      |  )  o1 ON variant.id = o1.id
      |  WHERE product_id = ?
      |)
      |AND displayName MATCH ?
      |LIMIT ?
      |OFFSET ?
      """.trimMargin(), options.size + 6) {
        // Same layout as the options-only search with the displayName MATCH argument inserted
        // before limit and offset, giving options.size + 6 arguments. With two options, name binds
        // at 6, limit at 7 and offset at 8.
        bindLong(1, productId)
        // Option values start at position 2, right after the product id.
        options.forEachIndexed { index, options_ ->
            bindString(index + 2, options_)
        }
        bindLong(options.size + 2, count)
        bindLong(options.size + 3, productId)
        bindString(options.size + 4, name)
        bindLong(options.size + 5, limit)
        bindLong(options.size + 6, offset)
      }
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantsByIdNameAndOptions"
  }

  private inner class SearchVariantsByBarcodeQuery<out T : Any>(
    public val barcode: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantsByBarcodeQueries, mapper) {
    /**
     * The barcode is used as a LIKE pattern as given, so callers add any % or _ wildcards
     * themselves, and LIKE is case-insensitive for ASCII letters.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-564425203,
        """SELECT * FROM variant_fts_table WHERE barcode LIKE ? LIMIT ? OFFSET ?""", 3) {
          bindString(1, barcode)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantsByBarcode"
  }

  private inner class SearchStaffMembersQuery<out T : Any>(
    public val query: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(staffMembersQueries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-361092089,
        """SELECT * FROM staffMember_fts_table WHERE staffMember_fts_table MATCH ? LIMIT ? OFFSET ?""",
        3) {
          bindString(1, query)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String = "FTSTables.sq:searchStaffMembers"
  }

  private inner class SearchVariantsByIdAndNameQuery<out T : Any>(
    public val productId: Long,
    public val name: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantsByIdAndNameQueries, mapper) {
    /**
     * displayName MATCH restricts the full-text match to that one column, and the rowid subquery
     * limits results to the product's variants.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-314457676, """
        |SELECT * FROM variant_fts_table
        |WHERE rowid IN (SELECT id FROM variant WHERE product_id =?)
        |AND displayName MATCH ?
        |LIMIT ?
        |OFFSET ?
        """.trimMargin(), 4) {
          bindLong(1, productId)
      bindString(2, name)
      bindLong(3, limit)
      bindLong(4, offset)
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantsByIdAndName"
  }

  private inner class SearchVariantsByIdQuery<out T : Any>(
    public val productId: Long,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(variantsByIdQueries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-831888530, """
        |SELECT * FROM variant_fts_table
        |WHERE rowid IN (SELECT id FROM variant WHERE product_id =?)
        |LIMIT ?
        |OFFSET ?
        """.trimMargin(), 3) {
          bindLong(1, productId)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String = "FTSTables.sq:searchVariantsById"
  }
}
