/*
 * Builds DeviceInfo snapshots that pair fixed facts from DeviceInfoProvider with each battery
 * level that BatteryMonitor reports. latestDeviceInfo holds the most recent snapshot so callers
 * can read it without collecting the flow. Before the flow from emit has produced a value,
 * latestDeviceInfo has a battery level of 0.
 */
package com.shopify.pos.customerview.common.internal.server

import com.shopify.pos.customerview.common.common.Message.Server.Infrastructure.DeviceInfo
import com.shopify.pos.customerview.common.internal.BatteryMonitor
import com.shopify.pos.customerview.common.server.DeviceCapabilityProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DeviceInfoEmitter(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val batteryMonitor: BatteryMonitor,
    val deviceCapabilityProvider: DeviceCapabilityProvider,
) {
    /**
     * This placeholder is available from construction. Its capability is read once here, and its
     * battery level stays 0 until the first upstream value is mapped.
     */
    var latestDeviceInfo: DeviceInfo =
        DeviceInfo(
            manufacturer = deviceInfoProvider.manufacturer,
            brand = deviceInfoProvider.brand,
            model = deviceInfoProvider.model,
            osVersion = deviceInfoProvider.osVersion,
            cvSchemaVersion = deviceInfoProvider.schemaVersion,
            cvAppVersion = deviceInfoProvider.versionName,
            batteryLevel = 0,
            capability = deviceCapabilityProvider.current,
            shopifyDeviceInfo = deviceInfoProvider.shopifyDeviceInfo,
            serviceIdentifier = deviceInfoProvider.serviceIdentifier,
        )
        private set

    /**
     * Each battery level from the monitor becomes a new DeviceInfo. Capability is read again for
     * every value, so a change in deviceCapabilityProvider.current shows up with the next battery
     * reading. The mapping runs only while the flow is collected.
     */
    fun emit(): Flow<DeviceInfo> =
        batteryMonitor
            .startMonitoring()
            .map { batteryLevel ->
                latestDeviceInfo =
                    DeviceInfo(
                        manufacturer = deviceInfoProvider.manufacturer,
                        brand = deviceInfoProvider.brand,
                        model = deviceInfoProvider.model,
                        osVersion = deviceInfoProvider.osVersion,
                        cvSchemaVersion = deviceInfoProvider.schemaVersion,
                        cvAppVersion = deviceInfoProvider.versionName,
                        batteryLevel = batteryLevel,
                        capability = deviceCapabilityProvider.current,
                        shopifyDeviceInfo = deviceInfoProvider.shopifyDeviceInfo,
                        serviceIdentifier = deviceInfoProvider.serviceIdentifier,
                    )
                return@map latestDeviceInfo
            }
}
