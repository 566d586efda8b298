/*
 * Contract for a string key-value preference store: read, check, write or remove single keys, or
 * clear all.
 */
package com.shopify.pos.printer.internal.io;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PrefsAccess {
    void clear();

    @Nullable
    String getString(@NotNull String key);

    boolean has(@NotNull String key);

    void remove(@NotNull String key);

    void putString(@NotNull String key, @Nullable String value);
}
