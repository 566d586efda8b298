package com.shopify.pos.printer.model;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper for an Image as a Bitmap.
 */
public interface Image {

    /**
     * Generates a raster bitmap that the printer can print.
     *
     * @param paperWidth the paper width to generate the bitmap for
     * @param printDensity the print density of the printer
     */
    @NotNull
    Bitmap raster(int paperWidth, int printDensity);
}
