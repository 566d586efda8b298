/*
 * A runtime exception whose message defaults to empty when none is given.
 */
package com.shopify.cardreader.internal.exception

internal class SecurityException(override val message: String = "") : RuntimeException()
