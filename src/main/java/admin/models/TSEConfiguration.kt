/*
 * Holds serializable TSE API settings and client identifiers under serial name "g.f1"; only
 * smaersUrl may be null.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.f1")
data class TSEConfiguration(
    val apiKey: String,
    val apiSecret: String,
    val apiUrl: String,
    val clientUuid: String,
    val smaersUrl: String?,
    val tssUuid: String,
)
