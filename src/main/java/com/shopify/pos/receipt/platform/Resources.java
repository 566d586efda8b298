/*
 * Looks up a string by resource id, passing optional formatting arguments.
 */
package com.shopify.pos.receipt.platform;

import org.jetbrains.annotations.NotNull;

public interface Resources {
    @NotNull
    String getString(@NotNull StringResourceId stringResourceId, Object... objArr);
}
