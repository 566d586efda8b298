/*
 * Wraps a checkout token string in a type whose equality compares the string.
 */
package com.shopify.pos.checkout.domain

data class CheckoutToken(val value: String)
