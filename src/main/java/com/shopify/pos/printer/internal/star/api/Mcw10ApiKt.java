/*
 * Holds one private constant, a DHCP timeout of 3000 milliseconds.
 */
package com.shopify.pos.printer.internal.star.api;

public final class Mcw10ApiKt {
    private static final int DHCP_TIMEOUT_MILLIS = 3000;
}
