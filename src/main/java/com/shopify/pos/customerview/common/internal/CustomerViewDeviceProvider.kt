/*
 * Turns a connection state flow and a store of device attributes into one observable device
 * snapshot. Construction launches two collectors in the given scope: one writes the first device
 * info of each connected state into the store and clears it when unpaired, and the other maps each
 * state to a connection status and combines it with the stored attributes. The latest result, or
 * null, is published through customerViewDevice.
 */
package com.shopify.pos.customerview.common.internal

import com.shopify.pos.customerview.common.client.CustomerViewDevice
import com.shopify.pos.customerview.common.client.CustomerViewDevice.ConnectionStatus.Connected
import com.shopify.pos.customerview.common.client.CustomerViewDevice.ConnectionStatus.Connecting
import com.shopify.pos.customerview.common.client.CustomerViewDevice.ConnectionStatus.Disconnected
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.internal.client.DeviceAttributes
import com.shopify.pos.customerview.common.internal.client.DeviceAttributesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import timber.log.Timber

internal class CustomerViewDeviceProvider(
    private val deviceAttributesStore: DeviceAttributesStore,
    private val stateFlow: StateFlow<State>,
    deviceInfoCollectionScope: CoroutineScope,
) {
    /**
     * Starts as null and stays null until both a non-null status and attributes with a name have
     * been seen.
     */
    private val _customerViewDevice: MutableStateFlow<CustomerViewDevice?> = MutableStateFlow(null)
    val customerViewDevice: StateFlow<CustomerViewDevice?> = _customerViewDevice.asStateFlow()

    init {
        syncDeviceAttributes(deviceInfoCollectionScope)
        produceCustomerViewDevices(deviceInfoCollectionScope)
    }

    /**
     * flatMapConcat collects each inner flow to completion before the next state is handled, so a
     * later state takes effect only once the current state's flow has completed.
     */
    private fun Flow<State>.flatMapToConnectionStatus() = flatMapConcat {
        // Uninitialized and NotPaired map to null, which is filtered out downstream, so the last
        // status is kept rather than replaced.
        when (it) {
            is State.Connected -> it.deviceInfo.filterNotNull().toConnectionStatus()
            is State.Connecting -> flowOf(Connecting)
            is State.Paired, is State.Pairing -> flowOf(Disconnected)
            is State.Uninitialized, is State.NotPaired -> flowOf(null)
        }
    }

    /**
     * Battery level travels with the status, e.g. device info reporting 80 becomes Connected(80).
     */
    private fun Flow<State.Connected.DeviceInfo>.toConnectionStatus() = map {
        Connected(it.batteryPercentage)
    }

    /**
     * Combine the connection status with device attributes to return a [CustomerViewDevice]
     */
    private fun produceCustomerViewDevices(scope: CoroutineScope) {
        stateFlow
            .flatMapToConnectionStatus()
            .onEach { Timber.d("Connection status updated: $it") }
            .filterNotNull()
            .combine(deviceAttributesStore.deviceAttributes) { status, attributes ->
                if (attributes == null) return@combine null
                // A missing name yields a null device, like missing attributes, so consumers see
                // no device until the name is known.
                CustomerViewDevice(
                    name = attributes.name ?: return@combine null,
                    cvAppVersion = attributes.cvAppVersion,
                    connectionStatus = status,
                    capability = attributes.capability,
                    shopifyDeviceInfo = attributes.shopifyDeviceInfo,
                )
            }
            .onEach { device ->
                Timber.d("Customer View device updated: $device")
                // StateFlow drops a value equal to the current one, so repeated identical
                // snapshots reach no collector.
                _customerViewDevice.emit(device)
            }
            .launchIn(scope)
    }

    /**
     * Sync device attributes to the store whenever the state connects to a device, and clear
     * them when the state becomes not paired.
     */
    private fun syncDeviceAttributes(scope: CoroutineScope) {
        // take(1) saves only the first device info per connected state; states other than
        // Connected and NotPaired leave the store unchanged.
        stateFlow.flatMapConcat { state ->
            when (state) {
                is State.Connected -> state.deviceInfo.take(1)
                is State.NotPaired -> flowOf(null)
                else -> emptyFlow()
            }
        }.map { it?.toDeviceAttributes() }
            .onEach { attributes ->
                deviceAttributesStore.save(attributes)
            }.launchIn(scope)
    }

    /**
     * Battery percentage is not copied, so stored attributes hold only identity and capability
     * data.
     */
    private fun State.Connected.DeviceInfo.toDeviceAttributes() = DeviceAttributes(
        name = name,
        serviceIdentifier = serviceIdentifier,
        cvAppVersion = cvAppVersion,
        capability = capability,
        shopifyDeviceInfo = shopifyDeviceInfo,
    )
}
