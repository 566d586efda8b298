/*
 * Declares SQLDelight operations on rows mapped to ManagerApprovalCartEditTaxDetails, addressed by
 * eventId singly or as a collection. As a Transacter, its deletes and update can share one
 * transaction.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for shifts.
 */
public interface ShiftQueries : Transacter {
  public fun selectShiftsByIds(eventIds: Collection<Long>): Query<ManagerApprovalCartEditTaxDetails>

  public fun deleteShift(eventId: Long): Unit

  public fun updateShift(eventId: Long, enabled: Boolean, title: String, rate: String): Unit

  public fun deleteShiftsByIds(eventIds: Collection<Long>): Unit
}
