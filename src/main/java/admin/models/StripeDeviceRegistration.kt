/*
 * Serializable record of a registration's remote object id and location, with a response status
 * code and body that default to null.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.z0")
data class StripeDeviceRegistration(
    val remoteObjectId: String,
    val locationId: String = "",
    val responseStatusCode: Int? = null,
    val responseBody: String? = null,
)
