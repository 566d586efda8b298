/*
 * Declares only an empty final class with no members.
 */
package com.shopify.pos.printer.reactnative;

public final class ReceiptManagerKt {
}
