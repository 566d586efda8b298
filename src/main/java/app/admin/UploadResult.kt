/*
 * Serializable wrapper holding the retail_log part of an upload response.
 */
package app.admin

import kotlinx.serialization.Serializable

@Serializable
data class UploadResult(
    val retail_log: RetailLogsResponse
)
