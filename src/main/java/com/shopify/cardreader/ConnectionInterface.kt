package com.shopify.cardreader

/**
 * Represents the physical interface used by the card reader. Also the means by which its identifier is established.
 */
public sealed class ConnectionInterface {
    /**
     * The card reader's identifier is its Bluetooth address.
     */
    public data class Bluetooth(
        public val identifier: String,
    ) : ConnectionInterface()

    /**
     * The card reader's identifier is its local network address.
     */
    public data class Local(
        public val identifier: String,
    ) : ConnectionInterface()

    /**
     * The card reader's identifier is its internet address.
     */
    public data class Internet(
        public val identifier: String,
    ) : ConnectionInterface()

    /**
     * The card reader's identifier is its USB identifier.
     */
    public data class Usb(
        public val identifier: String,
    ) : ConnectionInterface()

    /**
     * A serial interface that does not store a local identifier.
     */
    public object Serial : ConnectionInterface()

    /**
     * A handoff connection, which has no identifier.
     */
    public object Handoff : ConnectionInterface()

    /**
     * An audio jack connection, which has no identifier.
     */
    public object AudioJack : ConnectionInterface()
}
