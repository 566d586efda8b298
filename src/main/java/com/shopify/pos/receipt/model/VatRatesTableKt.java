/*
 * Declares an empty final class with no members or behavior.
 */
package com.shopify.pos.receipt.model;

public final class VatRatesTableKt {
}
