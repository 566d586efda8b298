package com.shopify.pos.printer.internal.network;

/**
 * Declares an empty final class with no members.
 */
public final class NetworkUtilsKt {
}
