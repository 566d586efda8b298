/*
 * Holds one manager approval record as a serializable data class. The cart id and client token may
 * be null.
 */
package app.database

/**
 * One manager approval event.
 */
@kotlinx.serialization.Serializable
data class ManagerApprovalTimelineEvent(
    val recordId: Long,
    val approverId: Long,
    val approveeId: Long,
    val locationId: Long,
    val deviceId: Long,
    val savedCartId: Long?,
    val status: String,
    val retailRolePermissionTag: String,
    val approvedAt: Long,
    val clientToken: String?,
) {
    /**
     * Replaces the default data-class text with a block of lines. trimMargin drops the leading
     * whitespace and pipe on each line, and null fields print as null.
     */
    override fun toString(): String = """
  |ManagerApprovalTimelineEvent [
  |  id: $recordId
  |  approverId: $approverId
  |  approveeId: $approveeId
  |  locationId: $locationId
  |  deviceId: $deviceId
  |  savedCartId: $savedCartId
  |  status: $status
  |  retailRolePermissionTag: $retailRolePermissionTag
  |  approvedAt: $approvedAt
  |  clientToken: $clientToken
  |]
  """.trimMargin()
}
