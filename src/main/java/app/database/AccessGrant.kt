package app.database

/**
 * A permission granted to a retail role.
 */
data class AccessGrant(
    val recordId: Long,
    val accessType: String,
    val tag: String,
    /** The role that holds the grant. */
    val retailRoleId: Long,
) {
    /**
     * Header and labels follow the table names: recordId shows as "id" and retailRoleId as
     * "retailRole_id".
     */
    override fun toString(): String = """
  |RetailRolePermission [
  |  id: $recordId
  |  accessType: $accessType
  |  tag: $tag
  |  retailRole_id: $retailRoleId
  |]
  """.trimMargin()
}
