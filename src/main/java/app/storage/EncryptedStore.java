/*
 * Key-based secret storage contract with synchronous read, write, encrypt, decrypt, removal and
 * presence checks, plus one suspending storeSecret next to the blocking putSecret.
 */
package app.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EncryptedStore {

    @Nullable
    String readValue(@NotNull String key);

    void writeValue(@NotNull String key, @NotNull String value);

    /**
     * Returns a Boolean and reports a String and a Long through progress; it takes the same size
     * and token pair as AppPreferences.syncBatch, plus a key.
     */
    boolean migrate(@NotNull String key, long size, long token, @NotNull Function2<? super String, ? super Long, Unit> progress);

    @NotNull
    String encrypt(@NotNull String value);

    @NotNull
    String decrypt(@NotNull String value);

    @Nullable
    Object storeSecret(@NotNull String key, @NotNull String secret, @NotNull Continuation<? super Unit> $completion);

    void putSecret(@NotNull String key, @NotNull String secret);

    void evict(@NotNull String key);

    void purge(@NotNull String key);

    boolean hasKey(@NotNull String key);

}
