package com.shopify.pos.stripewrapper.models.connectivity

/**
 * Each subtype selects one way of discovering readers, and a `when` over this sealed class must
 * cover them all.
 */
sealed class STDiscoveryConfiguration {


    /**
     * Config for initiating discovery of Readers
     * @param simulated Whether the readers should be simulated
     */
    data class Bluetooth(val simulated: Boolean) : STDiscoveryConfiguration()

    /**
     * A null locationId leaves the location unset for internet discovery.
     */
    data class Internet(val locationId: String?) : STDiscoveryConfiguration()

    data class Usb(val simulated: Boolean) : STDiscoveryConfiguration()
    data class Local(val simulated: Boolean) : STDiscoveryConfiguration()
    /**
     * Handoff carries no settings, so a single shared instance serves every request.
     */
    object Handoff : STDiscoveryConfiguration()
}
