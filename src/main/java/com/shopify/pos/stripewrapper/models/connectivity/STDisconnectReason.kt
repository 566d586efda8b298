/*
 * Names the reasons a reader disconnection can be reported with, in the wrapper's own terms rather
 * than the SDK's.
 */
package com.shopify.pos.stripewrapper.models.connectivity

enum class STDisconnectReason {
    UNKNOWN,
    DISCONNECT_REQUESTED,
    REBOOT_REQUESTED,
    SECURITY_REBOOT,
    CRITICALLY_LOW_BATTERY,
    POWERED_OFF,
    BLUETOOTH_DISABLED,
}
