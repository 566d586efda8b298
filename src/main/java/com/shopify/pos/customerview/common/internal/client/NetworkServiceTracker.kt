package com.shopify.pos.customerview.common.internal.client

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.annotation.VisibleForTesting
import timber.log.Timber

/**
 * Abstraction over keeping track of a resolved and concrete service on the network
 */
internal class NetworkServiceTracker(
    private val nsdManager: NsdManager,
    val serviceIdentifier: String,
) {
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) var isRestarting: Boolean = false
    private var lastDiscoveredService: NsdServiceInfo? = null
        set(value) {
            // The field is set before notifying, so a listener that reads the last service during
            // the callback sees the new value. Clearing it to null notifies no one.
            field = value

            // create a ServiceInfo from the NSDServiceInfo
            val serviceInfo = getLastDiscoveredServiceInfo()
            if (serviceInfo != null) {
                // let listeners know and send them the information
                serviceListeners.forEach { it.onServiceResolved(serviceInfo) }
            }
        }

    // Discovery listener for use with network service discovery
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) val discoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(regType: String) {
            Timber.d("NetworkServiceTracker Service discovery started")
        }

        override fun onDiscoveryStopped(serviceType: String) {
            Timber.i("NetworkServiceTracker Discovery stopped: $serviceType")
            // A stop counts as a restart only when addServiceListener requested it; a stop from
            // destroy leaves the flag false, so discovery stays off.
            if (isRestarting) {
                isRestarting = false
                nsdManager.discoverServices(
                    "_customerview._tcp",
                    NsdManager.PROTOCOL_DNS_SD,
                    this
                )
            }
        }

        override fun onServiceFound(service: NsdServiceInfo) {
            Timber.d("NetworkServiceTracker Service discovery success: $service")
            nsdManager.resolveService(
                service,
                object : NsdManager.ResolveListener {
                    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                        Timber.d("NetworkServiceTracker Service discovery failed: $errorCode")
                    }

                    // Every discovered service is resolved, but only one whose serviceidentifier
                    // attribute matches this tracker is stored; a missing attribute gives null,
                    // which never matches.
                    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                        // Our next step is to check that the resolved service is one we're interested in
                        val serviceIdentifier = serviceInfo.attributes["serviceidentifier"]?.decodeToString()
                        if (serviceIdentifier == this@NetworkServiceTracker.serviceIdentifier) {
                            // Store the service, which notifies listeners with its addresses
                            lastDiscoveredService = serviceInfo
                        }

                    }
                }
            )
        }

        // When the network service is no longer available, clear it if it was the last discovered one
        override fun onServiceLost(service: NsdServiceInfo) {
            Timber.e("NetworkServiceTracker service lost: $service")
            // NsdServiceInfo has no custom equals, so this is a reference comparison and may not
            // clear a service resolved into a different object.
            if (lastDiscoveredService == service) {
                lastDiscoveredService = null
            }
        }

        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            Timber.e("NetworkServiceTracker Discovery failed: Error code: $errorCode")
        }

        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
            Timber.e("NetworkServiceTracker Discovery failed: Error code: $errorCode")
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) val serviceListeners: MutableList<ServiceListener> = mutableListOf()

    /**
     * Discovery starts as soon as the tracker is built, so callbacks can arrive before any
     * listener is added; the last match is kept for later listeners.
     */
    init {
        nsdManager.discoverServices(
            "_customerview._tcp",
            NsdManager.PROTOCOL_DNS_SD,
            discoveryListener
        )
    }

    /**
     * Only the addr0 and addr1 attributes are read; either is null if the service did not
     * advertise it.
     */
    private fun getLastDiscoveredServiceInfo() = lastDiscoveredService?.let {
        ServiceInfo(
            serviceIdentifier = this.serviceIdentifier,
            addr0 = it.attributes["addr0"]?.decodeToString(),
            addr1 = it.attributes["addr1"]?.decodeToString(),
        )
    }

    /**
     * This method adds a service listener to the NetworkServiceTracker
     *
     * If a service was already discovered, the listener is notified right away. Discovery is then
     * stopped and restarted once; [isRestarting] guards against more than one restart at a time.
     */
    fun addServiceListener(listener: ServiceListener) {
        // Without this check a repeated add would notify the same listener twice for every
        // resolution.
        if (serviceListeners.contains(listener)) {
            // short circuit if the listener is already registered
            return
        }
        // add the listener
        serviceListeners.add(listener)
        // if there was a service discovered, send the listener the
        // discovered service
        getLastDiscoveredServiceInfo()?.let {
            // A late listener gets the current service at once instead of waiting for the next
            // resolution.
            listener.onServiceResolved(it)
        }
        // only restart discovery if no restart is already in progress
        if (!isRestarting) {
            // setting this ensures that no one else attempt to restart
            isRestarting = true
            // stop the discovery; onDiscoveryStopped starts it again
            nsdManager.stopServiceDiscovery(discoveryListener)
        }
    }

    /**
     * Disconnect from network discovery
     */
    fun destroy() {
        // ensure that discovery is not restarted once it stops
        isRestarting = false
        // This runs before the listeners are removed, but a null value notifies no one, so the
        // order does not matter.
        lastDiscoveredService = null
        // remove all registered listeners and tell the runtime to stop using the listener
        serviceListeners.removeAll { true }
        // Stopping a listener that is not currently discovering throws, for example right after a
        // stop that is still in progress; destroy logs it and does not rethrow.
        try {
            nsdManager.stopServiceDiscovery(discoveryListener)
        } catch (e: Exception) {
            Timber.e(e, "NetworkServiceTracker - destroy - $e")
        }
    }

    fun removeServiceListener(listener: ServiceListener) {
        serviceListeners.remove(listener)
    }

    data class ServiceInfo(
        val serviceIdentifier: String,
        val addr0: String?,
        val addr1: String?
    )

    /**
     * This interface, when registered, lets listeners be notified when a matching
     * service has been resolved by the NetworkServiceTracker
     */
    interface ServiceListener {
        fun onServiceResolved(serviceInfo: ServiceInfo)
    }
}
