package com.shopify.pos.printer.internal.epsonrt;

/**
 * Holds BMP format byte offsets and sizes; the SUPPORTED_ values describe an uncompressed, 1-bit,
 * two-colour bitmap.
 */
public final class EpsonRTUtilKt {
    public static final int BITMAPV5_HEADER_SIZE = 124;
    public static final int BITS_IN_BYTE = 8;
    public static final int BMP_COLOR_OFFSET = 4;
    /**
     * Byte 28 of the file is 14 bytes into the info header, which follows the 14-byte file header,
     * and holds the 2-byte bit count.
     */
    public static final int BMP_HEADER_BITS_PER_PIXEL = 28;
    public static final int BMP_HEADER_COMPRESSION_TYPE = 30;
    public static final int BMP_HEADER_HEADER_SIZE = 14;
    public static final int BMP_HEADER_IMAGE_DATA = 10;
    public static final int BMP_HEADER_OFFSET = 14;
    /**
     * Byte 46 holds the count of colours used in the palette.
     */
    public static final int BMP_HEADER_PALETTE_SIZE = 46;
    public static final int INT_SIZE = 4;
    public static final int SHORT_SIZE = 2;
    public static final int SUPPORTED_BITS_PER_PIXEL = 1;
    public static final int SUPPORTED_COMPRESSION_TYPE = 0;
    public static final int SUPPORTED_NUMBER_OF_COLORS = 2;
}
