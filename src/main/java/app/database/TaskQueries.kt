/*
 * Declares SQLDelight operations on ManagerApprovalTimelineEvent rows. It has inserts with
 * explicit columns, a separate note insert, and lookups and deletes by savedCartId, status,
 * clientToken or ids. Callers may pass null for savedCartId and clientToken in most of them.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * SQLDelight queries for tasks and their notes.
 */
public interface TaskQueries : Transacter {
  public fun completeTask(savedCartId: Long?): Unit

  public fun selectTaskById(savedCartId: Long?): Query<ManagerApprovalTimelineEvent>

  public fun insertNote(status: String, clientToken: String?, fromStatus: String): Unit

  public fun deleteTasksBefore(savedCartId: Long): Unit

  public fun deleteTasksByIds(ids: Collection<Long>): Unit

  /**
   * approvedAt is a Long here, not an Instant as in the other query interfaces.
   */
  public fun insertTask(approverId: Long, approveeId: Long, locationId: Long, deviceId: Long, savedCartId: Long?, status: String, retailRolePermissionTag: String, approvedAt: Long, clientToken: String?): Unit

  public fun deleteTask(id: Long?): Unit

  public fun selectTasksByStatus(status: String): Query<ManagerApprovalTimelineEvent>

  public fun selectAllTaskIds(): Query<Long>

  public fun deleteByName(clientToken: String?): Unit

  public fun selectTasksByTitle(clientToken: String?): Query<ManagerApprovalTimelineEvent>
}
