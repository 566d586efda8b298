/*
 * Serializable body that carries one retail log under the key retail_log.
 */
package app.admin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogUploadParameters(

    @SerialName("retail_log")
    val retail_log: RetailFeedbackLog

)
