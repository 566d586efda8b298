/*
 * String-keyed storage contract for Instant, Boolean, Long and String values. Getters are nullable
 * and use boxed Boolean and Long, so an absent value can be reported; remove drops one key and
 * clear takes no key.
 */
package app.storage;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStorage {

    @Nullable
    Instant getInstant(@NotNull String key);

    void putInstant(@NotNull String key, @NotNull Instant value);

    void clear();

    @Nullable
    Boolean getBoolean(@NotNull String key);

    @Nullable
    Long getLong(@NotNull String key);

    @Nullable
    String getString(@NotNull String key);

    void putBoolean(@NotNull String key, boolean value);

    void putLong(@NotNull String key, long value);

    void putString(@NotNull String key, @NotNull String value);

    void remove(@NotNull String key);

}
