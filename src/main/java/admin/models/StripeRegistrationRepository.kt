/*
 * Converts a device row of the registration query into a StripeDeviceRegistration.
 */
package admin.models

import com.admin.queries.StripeDeviceRegistrationQuery

object StripeRegistrationRepository {
    /** A device without a remote object id is not registered yet: null. */
    fun fromDevice(value: StripeDeviceRegistrationQuery.TeldeDorDevice): StripeDeviceRegistration? =
        value.remoteObjectId?.let {
            // A missing location id becomes an empty string, and the response body is kept as its
            // toString() text.
            StripeDeviceRegistration(it, value.locationId ?: "", value.responseStatusCode, value.responseBody?.toString())
        }
}
