/*
 * Stores and reads AccessGrant rows by id, offering an active-only read beside the plain one, a
 * status update and bulk deletes.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for subscription rows keyed by id.
 */
public interface DeviceQueries : Transacter {
  public fun selectActiveSubscriptionsByIds(ids: Collection<Long>): Query<AccessGrant>

  public fun deleteByIds(retailRoleIds: Collection<Long>): Unit

  public fun selectSubscriptionsByIds(ids: Collection<Long>): Query<AccessGrant>

  public fun insertSubscription(retailRolePermission: AccessGrant): Unit

  /**
   * Changes the access type and tag of the grants under the given retail role id.
   */
  public fun updateSubscriptionStatus(accessType: String, tag: String, retailRoleId: Long): Unit
}
