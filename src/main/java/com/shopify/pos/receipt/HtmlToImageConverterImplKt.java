/*
 * Private constants for the HTML-to-image converter: a log tag, a render timeout and a tick
 * interval as longs, and a web view height and initial scale.
 */
package com.shopify.pos.receipt;

import org.jetbrains.annotations.NotNull;

public final class HtmlToImageConverterImplKt {
    @NotNull
    private static final String MODULE_TAG = "HtmlToImageConverter";
    private static final long RENDER_TIMEOUT = 10L;
    private static final long TICK_INTERVAL = 1000L;
    private static final int WEBVIEW_HEIGHT = 500;
    private static final int WEBVIEW_INITIAL_SCALE = 100;
}
