/*
 * Holds a device's ROM version, which is ordered by FirstPartyDeviceRomVersion's comparison.
 */
package app.jobs

data class FirstPartyDevice(
    val romVersion: FirstPartyDeviceRomVersion,
)
