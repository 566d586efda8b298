/*
 * Declares the SQLDelight operations on saved-cart report rows. Inserts and updates take whole
 * values. Reads return Query objects that run only when executed. Through Transacter, callers can
 * group several writes in one transaction.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * SQLDelight queries for reports.
 */
public interface ReportQueries : Transacter {
  public fun insertReport(savedCart: SavedCart): Unit

  public fun count(): Query<Long>

  public fun selectAllReportIds(): Query<Long>

  public fun purgeReport(id: Long): Unit

  public fun deleteReport(id: Long): Unit

  public fun selectReportById(id: Long): Query<SavedCart>

  /**
   * No id parameter is taken. The customer fields and note may be null, but the two Instants,
   * autoFulfill, totalPrice and allowAutomaticDiscounts may not.
   */
  public fun updateReport(createdAt: Instant, updatedAt: Instant, customerId: String?, customerPhone: String?, customerEmail: String?, customerName: String?, customerTaxExempt: Boolean?, note: String?, autoFulfill: Boolean, totalPrice: String, allowAutomaticDiscounts: Boolean): Unit

  public fun updateLabel(cartId: Long, key: String, value_: String): Unit

  /**
   * Returns CartNoteAttribute rows rather than SavedCart rows.
   */
  public fun selectReportsByIds(cartIds: Collection<Long>): Query<CartNoteAttribute>

  public fun archiveReport(cartId: Long): Unit

  public fun selectAllReports(): Query<SavedCart>
}
