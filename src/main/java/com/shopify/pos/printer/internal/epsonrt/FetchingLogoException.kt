/*
 * An exception that carries only a message and adds nothing beyond Exception.
 */
package com.shopify.pos.printer.internal.epsonrt

class FetchingLogoException(message: String) : Exception(message)
