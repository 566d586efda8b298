/*
 * Exposes two read-only Boolean capability flags that implementations supply.
 */
package app.events

/**
 * Hardware capability flags for the device running the app.
 */
interface DeviceCapabilityFeatures {
    val allowsLauncherBinding: Boolean

    val hasEmbeddedCardReader: Boolean
}
