@file:JvmName("ConnectionInterfaceKt")

package com.shopify.cardreader

/**
 * Returns the card reader's identifier. See function implementation for specifics.
 * @throws IllegalArgumentException Reader does not have identifier, i.e. serial, handoff and audio jack connections.
 */
public fun ConnectionInterface.getIdentifier(): String {
    // Only Bluetooth, Local, Internet and Usb carry an identifier. The three objects always throw,
    // so callers must test the subtype or catch IllegalArgumentException first.
    return when (this) {
        is ConnectionInterface.Bluetooth -> identifier
        is ConnectionInterface.Local -> identifier
        is ConnectionInterface.Internet -> identifier
        is ConnectionInterface.Usb -> identifier
        is ConnectionInterface.Serial -> throw IllegalArgumentException("Serial connection does not have an identifier")
        is ConnectionInterface.Handoff -> throw IllegalArgumentException("Handoff connection does not have an identifier")
        is ConnectionInterface.AudioJack -> throw IllegalArgumentException("Audio jack connection does not have an identifier")
    }
}

/**
 * Convenience function which is used to determine which type of connection the card reader has.
 * @param other Connection to check against.
 */
public fun ConnectionInterface.isSameType(other: ConnectionInterface): Boolean {
    // Only the subtype is compared, never the identifier. Two Bluetooth readers with different
    // addresses still match, and Serial, Handoff and AudioJack match only themselves. The
    // exhaustive when stops compiling if a new subtype is added.
    return when (this) {
        is ConnectionInterface.Bluetooth -> other is ConnectionInterface.Bluetooth
        is ConnectionInterface.Local -> other is ConnectionInterface.Local
        is ConnectionInterface.Internet -> other is ConnectionInterface.Internet
        is ConnectionInterface.Serial -> other is ConnectionInterface.Serial
        is ConnectionInterface.Handoff -> other is ConnectionInterface.Handoff
        is ConnectionInterface.Usb -> other is ConnectionInterface.Usb
        is ConnectionInterface.AudioJack -> other is ConnectionInterface.AudioJack
    }
}
