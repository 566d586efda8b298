/*
 * Reads, updates and deletes exchange approval rows keyed by event id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Query surface for option rows, grouped under the Transacter so edits can share one transaction.
 */
public interface OptionQueries : Transacter {
  public fun deleteById(eventId: Long): Unit

  public fun selectByIds(eventIds: Collection<Long>): Query<ManagerApprovalExchangeDetails>

  /**
   * Changes only the amount and currency code of the row with this event id.
   */
  public fun updateText(eventId: Long, amount: String, currencyCode: String): Unit
}
