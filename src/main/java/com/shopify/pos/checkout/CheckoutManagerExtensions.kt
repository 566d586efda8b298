/*
 * Casts the manager's active flow to the type the caller asks for.
 */
package com.shopify.pos.checkout

/**
 * Because F is reified, the cast is checked and throws ClassCastException if the flow is of
 * another type.
 */
inline fun <reified F : Flow> CheckoutManager.activeFlow(): F {
    return activeFlow as F
}
