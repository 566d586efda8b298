/*
 * Talks to a GraphQL service about a TSE device at a location. One call reads the device's current
 * status, and the other registers the device through a mutation and reshapes the reply into the
 * same status type. Both encode the device and location ids, log failures to SyncLogger under one
 * tag unless shouldLogError rules them out, and return a Result.
 */
package app.admin

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloHttpException
import com.evvavex.queries.TSEDeviceStatusQuery
import com.evvavex.queries.TSERegisterDeviceMutation
import com.evvavex.type.DeviceStatusResult
import io.ktor.http.HttpStatusCode
import app.jobs.SyncLogger

class TseDeviceRepository(
    private val apolloClient: ApolloClient,
) : DeviceStatusSource {
    // API failures are only logged when they come from an HTTP error other than Unauthorized
    private fun Throwable.shouldLogError(): Boolean =
        this !is ApiFailure ||
            (cause is ApolloHttpException && (cause as ApolloHttpException).statusCode != HttpStatusCode.Unauthorized.value)

    /**
     * Returns the deviceStatus field of the query reply.
     */
    override suspend fun fetchDeviceStatus(
        deviceId: Long,
        locationId: Long,
    ): Result<TSEDeviceStatusQuery.DeviceStatus> {
        return apolloClient
            .query(
                TSEDeviceStatusQuery(
                    IdConverter.encode(OwnerType.DEVICE, deviceId),
                    IdConverter.encode(OwnerType.LOCATION, locationId),
                ),
            ).awaitData()
            .onFailure {
                // Any throwable that is not an ApiFailure is logged. An ApiFailure is logged only
                // if its cause is an ApolloHttpException: a 500 is logged, a 401 is not, and a
                // failure with a non-HTTP cause is not.
                if (it.shouldLogError()) {
                    // The ids are added as strings in a map so the log entry shows which device
                    // and location failed.
                    SyncLogger.log(
                        "TSEComplianceDeviceStatusAPI",
                        "Failed to fetch TSE compliance device status",
                        it,
                        hashMapOf("deviceId" to deviceId.toString(), "locationId" to locationId.toString()),
                    )
                }
            }.map { it.deviceStatus }
    }

    /**
     * Uses the register mutation, not the status query, so every call asks the server to register
     * the device.
     */
    override suspend fun fetchLatestDeviceStatus(
        deviceId: Long,
        locationId: Long,
    ): Result<TSEDeviceStatusQuery.DeviceStatus> {
        return apolloClient
            .mutation(
                TSERegisterDeviceMutation(
                    IdConverter.encode(OwnerType.DEVICE, deviceId),
                    IdConverter.encode(OwnerType.LOCATION, locationId),
                ),
            ).awaitData()
            .onFailure {
                // onFailure only logs, and the failure still passes through map unchanged to the
                // caller.
                if (it.shouldLogError()) {
                    SyncLogger.log(
                        "TSEComplianceDeviceStatusAPI",
                        "Failed to register device",
                        it,
                        hashMapOf("deviceId" to deviceId.toString(), "locationId" to locationId.toString()),
                    )
                }
            }.map {
                // The status is always DEVICE_REGISTERED on success. The configuration is null
                // when registerDevice or its configuration is null, and otherwise its six fields
                // are copied in order.
                TSEDeviceStatusQuery.DeviceStatus(
                    DeviceStatusResult.DEVICE_REGISTERED,
                    it.registerDevice?.configuration?.let { registerConfiguration ->
                        TSEDeviceStatusQuery.Configuration(
                            registerConfiguration.apiKey,
                            registerConfiguration.apiSecret,
                            registerConfiguration.apiUrl,
                            registerConfiguration.clientUuid,
                            registerConfiguration.smaersUrl,
                            registerConfiguration.tssUuid,
                        )
                    },
                )
            }
    }
}
