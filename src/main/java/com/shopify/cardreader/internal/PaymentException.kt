/*
 * Exception for payment failures, carrying a message and an optional cause.
 */
package com.shopify.cardreader.internal

internal class PaymentException(msg: String, e: Throwable? = null) : Exception(msg, e)
