/*
 * Declares an empty final class with no fields or methods.
 */
package com.shopify.pos.receipt.internal.composers;

public final class FormattersKt {
}
