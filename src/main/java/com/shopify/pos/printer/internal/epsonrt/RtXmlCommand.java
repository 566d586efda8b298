/*
 * Marker interface with no members; DirectIO is one implementation.
 */
package com.shopify.pos.printer.internal.epsonrt;

public interface RtXmlCommand {
}
