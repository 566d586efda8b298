/*
 * Lists the ways to reach a reader: Handoff, which takes no parameters, and Internet, Bluetooth,
 * Usb and Local, which each carry their own fields.
 */
package com.shopify.pos.stripewrapper.models.connectivity

sealed class STConnectionConfiguration {
    object Handoff: STConnectionConfiguration()

    /**
     * serialNumber may be null only in this variant, and both flags default to false.
     */
    data class Internet(
        val locationId: String,
        val serialNumber: String?,
        val failIfInUse: Boolean = false,
        val allowCustomerCancel: Boolean = false
    ): STConnectionConfiguration()

    data class Bluetooth(
        val simulated: Boolean,
        val locationId: String,
        val serialNumber: String
    ): STConnectionConfiguration()

    data class Usb(
        val simulated: Boolean,
        val locationId: String,
        val serialNumber: String
    ): STConnectionConfiguration()

    /**
     * onBehalfOf is optional and defaults to null.
     */
    data class Local(
        val simulated: Boolean,
        val locationId: String,
        val merchantDisplayName: String,
        val tosAcceptancePermitted: Boolean,
        val onBehalfOf: String? = null,
    ): STConnectionConfiguration()
}
