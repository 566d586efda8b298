/*
 * Wraps a currency code string as a value with structural equality.
 */
package com.shopify.pos.kmmshared.models

data class Currency(val code: String)
