/*
 * Wraps a printer's identifier string, so two identifiers are equal exactly when their values
 * match.
 */
package com.shopify.pos.printer.model

public data class ReceiptPrinterIdentifier(public val value: String)
