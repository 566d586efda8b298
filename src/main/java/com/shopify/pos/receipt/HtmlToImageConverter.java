/*
 * Contract for turning an HTML string into an image result for a given paper width.
 */
package com.shopify.pos.receipt;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts an HTML string into an image.
 */
public interface HtmlToImageConverter {
    /**
     * Kotlin suspend shape: the Continuation receives the converter result.
     */
    @Nullable
    Object convert(@NotNull String html, int paperWidth, @NotNull Continuation<? super HtmlToImageConverterResult> continuation);
}
