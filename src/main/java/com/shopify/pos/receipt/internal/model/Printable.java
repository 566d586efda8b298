package com.shopify.pos.receipt.internal.model;

/**
 * Marker for printable nodes in the view tree.
 */
public interface Printable {
}
