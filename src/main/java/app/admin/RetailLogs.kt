/*
 * A serializable retail log record whose property names become its serialized keys as written.
 */
package app.admin

import kotlinx.serialization.Serializable

@Serializable
data class RetailLogs(
    val feedback_message: String = "",
    val user_id: Long,
    val device_information: HashMap<String, Long>,
    val device_id: Long,
    val type: String,
    val filetype: String,
    val content: String,
    val create_support_ticket: Boolean,
    val app_review: Boolean,
)
