/*
 * Private constants for HTML receipt generation: a retry limit of 3 and a log tag.
 */
package com.shopify.pos.receipt;

import org.jetbrains.annotations.NotNull;

public final class HtmlReceiptGeneratorKt {
    private static final int MAX_RETRY_ATTEMPTS = 3;
    @NotNull
    private static final String MODULE_TAG = "HtmlReceiptGenerator";
}
