/*
 * Converts a device status from the TSEDeviceStatusQuery result into the local TseDeviceStatus,
 * copying the status code directly and rebuilding the configuration.
 */
package admin.models

import com.evvavex.queries.TSEDeviceStatusQuery

/**
 * TSE device status mapper.
 *
 * Maps the remote device status to the local data model.
 */
fun toDeviceStatusInfo(remoteTSEComplianceDeviceStatus: TSEDeviceStatusQuery.DeviceStatus): TseDeviceStatus {
    // A null remote configuration stays null; otherwise six values are passed by position, so
    // their order must match TSEConfiguration's constructor.
    return TseDeviceStatus(
        statusCode = remoteTSEComplianceDeviceStatus.statusCode,
        configuration = remoteTSEComplianceDeviceStatus.configuration?.let { deviceConfiguration ->
            TSEConfiguration(
                deviceConfiguration.apiKey,
                deviceConfiguration.apiSecret,
                deviceConfiguration.apiUrl,
                deviceConfiguration.clientUuid,
                deviceConfiguration.smaersUrl,
                deviceConfiguration.tssUuid
            )
        }
    )
}
