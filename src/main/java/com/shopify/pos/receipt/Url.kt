/*
 * Inline value class that gives a plain string its own Url type.
 */
package com.shopify.pos.receipt

@JvmInline value class Url(val value: String)
