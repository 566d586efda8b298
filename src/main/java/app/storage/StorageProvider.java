package app.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single access point for all stores, plus storage-wide operations.
 */
public interface StorageProvider {

    /**
     * Clears the storage as a suspend call.
     */
    @Nullable
    Object clear(@NotNull Continuation<? super Unit> $completion);

    /**
     * Runs the block and resumes with its result.
     */
    @Nullable
    <T> Object execute(@NotNull Function0<? extends T> block, @NotNull Continuation<? super T> $completion);

    @NotNull
    AppPreferences getPreferences();

    @NotNull
    ReadyState getReadyState();

    @NotNull
    FlagStore getFlagStore();

    @NotNull
    SessionStore getSessionStore();

    @NotNull
    StateStore getStateStore();

    @NotNull
    ConfigStore getConfigStore();

    @NotNull
    GroupStore getGroupStore();

    @NotNull
    SettingStore getSettingStore();

    /**
     * Note that this getter returns the VariantStore.
     */
    @NotNull
    VariantStore getDataStore();

    @NotNull
    AuthTokenSource getAuthTokens();

    @NotNull
    SessionIdSource getSessionIds();

    @NotNull
    AppStateStore getAppStateStore();

    @NotNull
    OrderStore getOrderStore();

    @NotNull
    LocaleStore getLocaleStore();

    @NotNull
    SubscriptionStore getSubscriptionStore();

    @NotNull
    EncryptedStore getEncryptedStore();

    @NotNull
    ReceiptStore getReceiptStore();

    @NotNull
    ProfileStore getProfileStore();

}
