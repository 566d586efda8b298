/*
 * Defines a key-value store of strings: get may return null, set accepts a null value, and getAll
 * returns a list of strings.
 */
package com.shopify.pos.kmmshared.storage;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SharedPreferencesStorage {
    @NotNull
    List<String> getAll();

    @Nullable
    String get(@NotNull String key);

    void set(@NotNull String key, @Nullable String value);
}
