/*
 * Declares the SQLDelight reads and writes for rows returned as LineItemDiscount, all addressed by
 * lineItemId. As a Transacter, it lets several writes share one transaction.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * SQLDelight queries for record rows.
 */
public interface RecordQueries : Transacter {
  public fun deleteRecordsByIds(lineItemIds: Collection<Long>): Unit

  /**
   * The Query runs only when executed, so executeAsOneOrNull gives null for an unknown id.
   */
  public fun selectRecordById(lineItemId: Long): Query<LineItemDiscount>

  public fun updateRecord(lineItemId: Long, createdAt: Instant, updatedAt: Instant, title: String, type: String, value: String, externalId: String?, amount: String, code: String?, codeType: String?, applicable: Boolean?, nonApplicableReason: String?): Unit
}
