/*
 * Declares only an empty final class with no members.
 */
package com.shopify.pos.printer.model;

public final class WifiPrinterSetupKt {
}
