/*
 * Contract for drawing any Section, whatever its type argument, into a non-null Android Bitmap of
 * the given width and height.
 */
package com.shopify.pos.receipt.internal;

import android.graphics.Bitmap;

import com.shopify.pos.receipt.internal.render.Section;

import org.jetbrains.annotations.NotNull;

/**
 * Generates Bitmap images from layout definitions.
 */
public interface SectionRasterizer {
    @NotNull
    Bitmap rasterize(@NotNull Section<?> section, int width, int height);
}
