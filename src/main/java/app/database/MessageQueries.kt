/*
 * Reads, updates and deletes custom sale approval rows keyed by event id, and finds them by uuid.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for messages.
 */
public interface MessageQueries : Transacter {
  public fun selectMessagesByIds(eventIds: Collection<Long>): Query<ManagerApprovalCustomSaleDetails>

  public fun updateMessage(eventId: Long, title: String?, amount: String, currencyCode: String, uuid: String?): Unit

  /**
   * uuid is nullable, so this lookup may be called with null.
   */
  public fun selectMessagesByBody(uuid: String?): Query<ManagerApprovalCustomSaleDetails>

  public fun deleteMessage(eventId: Long): Unit

  public fun deleteMessagesByIds(eventIds: Collection<Long>): Unit
}
