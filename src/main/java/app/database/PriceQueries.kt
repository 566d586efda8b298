/*
 * Searches and maintains full-text tables. It reads VariantFtsTable rows by product id, option
 * names, name or barcode, and StaffMember2 summaries by query text. It also counts matches with
 * weighted ranking. Further calls update labels, names and details by product or row id, and
 * delete, mark, clear and restore rows by id lists. Every call goes through the Transacter, so
 * several can run in one transaction.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for price rows; every method runs against the database behind the Transacter, so
 * callers can group several calls in one transaction.
 */
public interface PriceQueries : Transacter {
  /**
   * Filters one product's rows by a collection of options and a name, then pages with limit and
   * offset.
   */
  public fun selectByRangeAndKeys(productId: Long, options: Collection<String>, count: Long, name: String, limit: Long, offset: Long): Query<VariantFtsTable>

  public fun countByKey(query: String): Query<Long>

  public fun updateLabel(title: String?, description: String?, productId: Long): Unit

  public fun deleteByIds(ids: Collection<Long>): Unit

  public fun updateDetails(id: Long, productId: Long, displayName: String?, barcode: String?, sku: String?): Unit

  /**
   * limit caps the rows returned and offset counts the rows skipped; for example, limit 20 with
   * offset 40 returns rows 41 to 60.
   */
  public fun selectByIdRange(productId: Long, limit: Long, offset: Long): Query<VariantFtsTable>

  /**
   * The weights go to the query in order, and their count fixes the signature: countInBounds and
   * countNear take five, countAround and countWithin take eight.
   */
  public fun countInBounds(query: String, weight: Double, weight_: Double, weight__: Double, weight___: Double, weight____: Double, limit: Long, offset: Long): Query<Long>

  /**
   * Looks rows up by barcode text, paged like the other selects.
   */
  public fun selectByKey(barcode: String, limit: Long, offset: Long): Query<VariantFtsTable>

  public fun updateNames(description: String?, vendor: String?, tags: String?, productId: Long): Unit

  public fun updateValue(id: Long, productId: Long, displayName: String?): Unit

  public fun markDeleted(ids: Collection<Long>): Unit

  public fun clearIds(ids: Collection<Long>): Unit

  public fun countNear(query: String, weight: Double, weight_: Double, weight__: Double, weight___: Double, weight____: Double): Query<Long>

  /**
   * Returns StaffMemberFtsTable rows, while every other select here returns VariantFtsTable.
   */
  public fun selectSummary(query: String, limit: Long, offset: Long): Query<StaffMemberFtsTable>

  public fun selectFiltered(productId: Long, options: Collection<String>, count: Long, limit: Long, offset: Long): Query<VariantFtsTable>

  /**
   * Takes eight weights and no paging; countWithin takes the same weights plus limit and offset.
   */
  public fun countAround(query: String, weight: Double, weight_: Double, weight__: Double, weight___: Double, weight____: Double, weight_____: Double, weight______: Double, weight_______: Double): Query<Long>

  public fun restoreIds(ids: Collection<Long>): Unit

  public fun selectByName(productId: Long, name: String, limit: Long, offset: Long): Query<VariantFtsTable>

  /**
   * Combines countAround's eight weights with limit and offset paging.
   */
  public fun countWithin(query: String, weight: Double, weight_: Double, weight__: Double, weight___: Double, weight____: Double, weight_____: Double, weight______: Double, weight_______: Double, limit: Long, offset: Long): Query<Long>
}
