/*
 * Advertises a "_customerview._tcp" DNS-SD service through NsdManager, carrying the current port,
 * the service identifier and up to two local IP addresses. enableService and disableService flip
 * isServiceEnabled and hand the work to coroutines on the given scope. updateNetworkConnections
 * builds the service info while holding registrationMutex. The mutex stays locked across the
 * asynchronous NsdManager call and is released from a RegistrationListener callback, so only one
 * register or unregister is in progress at a time. A service that is already registered is updated
 * by unregistering it first, after which onServiceUnregistered registers the stored info again
 * while the service is still enabled.
 */
package com.shopify.pos.customerview.common.server

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.annotation.VisibleForTesting
import com.shopify.pos.customerview.common.internal.util.LocalNetworkConnection
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

class NetworkServiceManager(
    nsdManager: NsdManager,
    private val serviceIdentifier: String,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    /**
     * The port passed to the last enableService call, compared there to decide whether a restart
     * is needed.
     */
    private var currentPort = 0
    @VisibleForTesting var isServiceEnabled = false
    @VisibleForTesting val registrationListener = RegistrationListener(nsdManager)
    @VisibleForTesting var nsdServiceInfoProvider = { NsdServiceInfo() }

    /**
     * Locked in a coroutine but often unlocked from an NsdManager callback. This works because a
     * kotlinx Mutex locked without an owner is not bound to the thread or coroutine that locked
     * it.
     */
    private val registrationMutex = kotlinx.coroutines.sync.Mutex()

    private var connections: Array<LocalNetworkConnection> = arrayOf()

    fun disableService() {
        Timber.d("[NetworkServiceManager] disableService")
        // A second disable while already disabled launches nothing.
        if (isServiceEnabled) {
            isServiceEnabled = false
            scope.launch {
                // The mutex is released here only if the service was enabled again meanwhile;
                // otherwise the RegistrationListener callback or its unregister() releases it.
                registrationMutex.lock()
                if (isServiceEnabled) {
                    registrationMutex.unlock()
                } else {
                    registrationListener.unregister()
                }
            }
        }
    }

    fun enableService(currentPort: Int, updatedConnections: Array<LocalNetworkConnection>) {
        // Registration is skipped only if the service is already enabled on the same port with
        // element-wise equal connections. For example, enabling on port 8080 again with the same
        // addresses is a no-op, while a new port, any change in the addresses, or a disabled
        // service triggers a restart.
        val needsRestart = !(this.currentPort == currentPort && this.isServiceEnabled && this.connections.contentEquals(updatedConnections))

        this.currentPort = currentPort
        // Set before the coroutine is launched, so that updateNetworkConnections sees the service
        // as enabled.
        this.isServiceEnabled = true

        Timber.d("[NetworkServiceManager] enableService - needsRestart %s", needsRestart)

        if (needsRestart) {
            updateNetworkConnections(updatedConnections)
        }
    }

    fun updateNetworkConnections(updatedConnections: Array<LocalNetworkConnection>) {
        scope.launch {
            // Every branch below leads to a path that releases this lock, either through a
            // listener callback or through safeUnlock().
            registrationMutex.lock()
            this@NetworkServiceManager.connections = updatedConnections

            // Read after the lock is taken, so the enable or disable that happened most recently
            // decides whether to register.
            if (this@NetworkServiceManager.isServiceEnabled) {
                Timber.d("[NetworkServiceManager] service is enabled, will perform registration")
                val addresses = mutableListOf<String>()
                val nsdServiceInfo = nsdServiceInfoProvider.invoke()
                nsdServiceInfo.serviceName = "CustomerView"
                nsdServiceInfo.serviceType = "_customerview._tcp"
                nsdServiceInfo.port = this@NetworkServiceManager.currentPort
                nsdServiceInfo.setAttribute("serviceidentifier", serviceIdentifier)

                // Only the first two connections are advertised. With three connections, the third
                // is left out. The first connection also sets host, and passing an IP literal to
                // getByName parses it without a DNS lookup.
                if (connections.isNotEmpty()) {
                    nsdServiceInfo.setAttribute("addr0", connections[0].ip)
                    nsdServiceInfo.host = InetAddress.getByName(connections[0].ip)
                    addresses.add(connections[0].ip)
                }
                if (connections.size > 1) {
                    nsdServiceInfo.setAttribute("addr1", connections[1].ip)
                    addresses.add(connections[1].ip)
                }
                registrationListener.updateService(nsdServiceInfo)
            } else {
                Timber.d("[NetworkServiceManager] service is disabled, not doing nothing a part from unregistering if applicable")
                registrationListener.unregister()
            }
        }
    }

    @VisibleForTesting
    inner class RegistrationListener(private val nsdManager: NsdManager) : NsdManager.RegistrationListener {
        @VisibleForTesting var isServiceRegistered = false
        private var lastServiceInfo: NsdServiceInfo? = null

        /**
         * Unlocking a kotlinx Mutex that is not locked throws IllegalStateException. The check
         * lets a callback that arrives while the lock is not held pass without error.
         */
        private fun safeUnlock() {
            if (registrationMutex.isLocked) {
                registrationMutex.unlock()
            }
        }

        override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            Timber.d("[NetworkServiceManager] onRegistrationFailed - %s", serviceInfo)
            isServiceRegistered = false
            safeUnlock()
        }

        override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
            isServiceRegistered = true
            Timber.d("[NetworkServiceManager] onServiceRegistered - %s", serviceInfo)
            safeUnlock()
        }

        override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
            Timber.d("[NetworkServiceManager] onServiceUnregistered - %s", serviceInfo)
            isServiceRegistered = false
            // This is the second half of updateService(): the lock stays held until
            // onServiceRegistered or onRegistrationFailed arrives for the new registration.
            if (isServiceEnabled) {
                nsdManager.registerService(lastServiceInfo, NsdManager.PROTOCOL_DNS_SD, this)
            } else {
                safeUnlock()
            }
        }

        override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            Timber.d("[NetworkServiceManager] onUnregistrationFailed - %s", serviceInfo)
            // A failed unregister leaves the service advertised, so it is still counted as
            // registered.
            isServiceRegistered = true
            safeUnlock()
        }

        fun unregister() {
            if (isServiceRegistered) {
                nsdManager.unregisterService(this)
            } else {
                safeUnlock()
            }
        }

        fun updateService(serviceInfo: NsdServiceInfo) {
            // Stored before unregistering so that onServiceUnregistered can register the new info.
            lastServiceInfo = serviceInfo
            if (isServiceRegistered) {
                Timber.d("[NetworkServiceManager] updateService - calling unregister")
                nsdManager.unregisterService(this)
            } else {
                Timber.d("[NetworkServiceManager] updateService - calling register")
                nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, this)
            }
        }
    }
}
