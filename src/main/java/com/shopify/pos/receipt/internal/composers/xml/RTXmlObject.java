package com.shopify.pos.receipt.internal.composers.xml;

/**
 * Generic XML object for RT Epson XML rendering.
 */
public interface RTXmlObject {
}
