/*
 * Pairs with a server by downloading its certificate and checking the fingerprint. The pairing
 * metadata is kept in CustomerViewMetaDataStore, whose StateFlow serves as the single source of
 * pairing state. Unpairing saves null. The extension functions read that flow to report whether
 * the device is paired and to react when pairing ends.
 */
package com.shopify.pos.customerview.common.internal.client

import com.shopify.pos.customerview.common.client.PairingParams
import com.shopify.pos.customerview.common.common.Message.Client.Connectivity.Configuration
import com.shopify.pos.customerview.common.internal.server.fingerprint
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ClientPairingManager(
    private val certificateDownloader: CertificateDownloader,
    private val customerViewMetaDataStore: CustomerViewMetaDataStore
) {

    val storedMetaData: StateFlow<CustomerViewMetaData?>
        get() = customerViewMetaDataStore.metaData

    internal val storedConfiguration: Configuration?
        get() = storedMetaData.value?.configuration

    fun pair(pairingParams: PairingParams): PairingResult {

        // The downloaded certificate is accepted only if its fingerprint equals the one given in
        // the pairing params.
        val certificateDownloadResult = certificateDownloader.downloadCertificate(CertificateClient(pairingParams.host, pairingParams.certificatePort)) { certificate ->
            certificate.fingerprint == pairingParams.fingerprint
        }

        return when (certificateDownloadResult) {
            is GetCertificateResult.Success -> {
                // A new pairing starts with no configuration. A configuration is added later
                // through updateConfiguration.
                val metaData = CustomerViewMetaData(
                    host = pairingParams.host,
                    messagingPort = pairingParams.messagingPort,
                    schemaVersion = pairingParams.schemaVersion,
                    certificate = certificateDownloadResult.certificate,
                    deviceType = pairingParams.deviceType,
                    configuration = null
                )
                customerViewMetaDataStore.save(metaData)
                PairingResult.Success(metaData)
            }

            is GetCertificateResult.Failure -> {
                PairingResult.Failure(certificateDownloadResult.reason)
            }
        }
    }

    fun unpair() {
        customerViewMetaDataStore.save(null)
    }

    /**
     * Changes the configuration on the stored object itself and then saves it. If nothing is
     * paired, the call does nothing.
     */
    internal fun updateConfiguration(configuration: Configuration) {
        storedMetaData.value?.let { metaData ->
            metaData.configuration = configuration
            customerViewMetaDataStore.save(metaData)
        }
    }

    /**
     * The block gets the current metadata, and whatever it returns is saved. If nothing is paired,
     * the block is never called.
     */
    fun updateStoredMetaData(block: (CustomerViewMetaData) -> CustomerViewMetaData) {
        customerViewMetaDataStore.metaData.value?.let {
            customerViewMetaDataStore.save(block(it))
        }
    }
}

/**
 * A StateFlow gives its current value first. So if the device is already unpaired, block runs
 * right away. Otherwise block runs once, on the first null value, and the collector ends after
 * that.
 */
internal fun ClientPairingManager.detectUnpairingIn(scope: CoroutineScope, block: suspend () -> Unit) {
    scope.launch {
        storedMetaData.map { it == null }.filter { it }.firstOrNull()?.let {
            block()
        }
    }
}

internal fun ClientPairingManager.isPaired(): Boolean {
    return storedMetaData.value != null
}
