package com.shopify.cardreader

/**
 * Sealed, so Checkout and Order are the only subclasses, and a when over Target needs no else
 * branch.
 */
public sealed class Target {
    /**
     * @param checkoutToken the token for a Shopify checkout
     * @param sessionIdentifier the name identifies the tender session. This is **nullable**.
     */
    public class Checkout(
        public val checkoutToken: String?,
        public val sessionIdentifier: String? = null,
    ) : Target()

    public class Order(
        public val orderId: Long,
    ) : Target()
}
