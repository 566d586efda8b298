package com.shopify.pos.printer.internal.epsonrt;

/**
 * Holds CHUNK_SIZE, a shared constant of 8, for the Epson RT scanner.
 */
public final class EpsonRTScannerKt {
    public static final int CHUNK_SIZE = 8;
}
