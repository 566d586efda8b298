/*
 * Advertises a simulator on the local network through DNS-SD using Android's NsdManager, and
 * withdraws that advertisement later. registerService fills an NsdServiceInfo with the name, a
 * fixed service type, the port and text attributes for identifier, port and host, then registers
 * it with one shared listener. The listener's callbacks keep a flag, and unregisterService acts
 * only while that flag is set.
 */
package com.shopify.pos.printer.internal.simulator.network

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

internal class AndroidSimulationService(
    private val nsdManager: NsdManager,
) : SimulationService {

    /**
     * Only the listener callbacks change this, after NsdManager reports back, so it stays false
     * until registration is confirmed.
     */
    private var isRegistered: Boolean = false
    private val mServiceType = "_shopifyposhardwaresimulator._tcp"

    private val registrationListener: NsdManager.RegistrationListener = object : NsdManager.RegistrationListener {
        override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
            isRegistered = true
        }

        override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            isRegistered = false
        }

        override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
            isRegistered = false
        }

        override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        }
    }

    override fun registerService(
        host: String,
        bonjourServiceName: String,
        bonjourServiceId: String,
        port: Int,
    ) {
        val serviceInfo = NsdServiceInfo()
        serviceInfo.serviceName = bonjourServiceName
        serviceInfo.serviceType = mServiceType
        serviceInfo.port = port
        serviceInfo.setAttribute("serviceIdentifier", bonjourServiceId)
        serviceInfo.setAttribute("port", serviceInfo.port.toString())
        serviceInfo.setAttribute("host", host)
        nsdManager.registerService(
            serviceInfo,
            NsdManager.PROTOCOL_DNS_SD,
            registrationListener
        )
    }

    override fun unregisterService() {
        if (isRegistered) {
            // NsdManager finds the registration to withdraw by this same listener object.
            nsdManager.unregisterService(registrationListener)
        }
    }
}
