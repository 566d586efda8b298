/*
 * Updates, reads and bulk-deletes LineItemTaxLine rows by their owner id.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for notes of an order.
 */
public interface NoteQueries : Transacter {
  /**
   * Sets the title and showInReports flag on the rows of this owner id.
   */
  public fun updateNote(ownerId: Long, title: String, showInReports: Boolean): Unit

  public fun deleteNotes(lineItemIds: Collection<Long>): Unit

  public fun selectNotesByOwner(id: Long): Query<LineItemTaxLine>
}
