package app.admin

import kotlinx.serialization.Serializable

/**
 * The property name retail_log must match the serialized key exactly.
 */
@Serializable
data class UploadLogsResponse(
    val retail_log: RetailLogsResponse
)
