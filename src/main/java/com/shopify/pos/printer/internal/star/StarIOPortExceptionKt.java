/*
 * Declares an empty final class with no members.
 */
package com.shopify.pos.printer.internal.star;

public final class StarIOPortExceptionKt {}
