/*
 * Holds manufacturer data bounds: a serial number end index of 10 and a maximum data array size of
 * 26.
 */
package com.shopify.pos.printer.internal.epson;

public final class AndroidEpsonManufacturerDataKt {
    private static final int EPSON_DATA_ARRAY_SERIAL_NUMBER_END_INDEX = 10;
    private static final int EPSON_DATA_ARRAY_MAX_SIZE = 26;
}
