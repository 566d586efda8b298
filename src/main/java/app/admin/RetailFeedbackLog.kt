package app.admin

import kotlinx.serialization.Serializable

/**
 * The log upload's description that LogUploadParameters carries under "retail_log".
 */
@Serializable
data class RetailFeedbackLog(
    val userId: String,
    val date: Long,
    val tags: Map<String, Long>,
    val deviceID: Long,
    val deviceCode: String,
    val fileExtension: String,
    val appVersion: String,
    val additionalEmail: Boolean,
    val emailLogs: Boolean,
)
