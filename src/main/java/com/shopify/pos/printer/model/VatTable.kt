/*
 * Wraps VAT rates in a map from integer keys to double rates.
 */
package com.shopify.pos.printer.model

public data class VatTable(val rates: Map<Int, Double>)
