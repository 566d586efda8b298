package app.database;

import com.admin.queries.UIExtensionsQuery;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.serializers.ExtensionInfo;

/**
 * Source of UI extension data; saves and removes whole lists and reads back ExtensionInfo.
 */
public interface ExtensionSource {
    @Nullable
    Object saveExtensions(@NotNull List<UIExtensionsQuery.Extension> extensions, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object fetchAll(@NotNull Continuation<? super List<ExtensionInfo>> $completion);

    @Nullable
    Object fetchByType(@NotNull String extensionType, @NotNull Continuation<? super List<ExtensionInfo>> $completion);

    /**
     * Enabled and disabled keys come as separate non-null sets; either may be empty.
     */
    @NotNull
    Set<String> getEnabledKeys();

    @NotNull
    String getBaseUrl();

    @NotNull
    String getApiKey();

    /**
     * Completes with the extension stored under the key, or null.
     */
    @Nullable
    Object fetchExtension(@NotNull String key, @NotNull Continuation<? super ExtensionInfo> $completion);

    @NotNull
    Set<String> getDisabledKeys();

    @Nullable
    Object removeExtensions(@NotNull List<UIExtensionsQuery.Extension> extensions, @NotNull Continuation<? super Unit> $completion);
}
