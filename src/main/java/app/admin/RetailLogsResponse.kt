package app.admin

import kotlinx.serialization.Serializable

/**
 * Response body holding the id of a retail log.
 */
@Serializable
data class RetailLogsResponse (
    val id: Long
)
