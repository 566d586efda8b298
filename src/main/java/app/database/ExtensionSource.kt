/*
 * Persists and removes UI extensions fetched by the extensions query and reads them back as
 * ExtensionInfo, either all, by type or by key. It also exposes the enabled and disabled key sets
 * and the connection settings.
 */
package app.database

import app.serializers.ExtensionInfo
import com.admin.queries.UIExtensionsQuery

/**
 * Source of UI extension data; saves and removes whole lists and reads back ExtensionInfo.
 */
interface ExtensionSource {
    /**
     * Saving and removing take the query's extension objects directly, so fetched results need no
     * conversion first.
     */
    suspend fun saveExtensions(extensions: List<UIExtensionsQuery.Extension>)

    suspend fun fetchAll(): List<ExtensionInfo>

    /**
     * Returns only the stored extensions whose type equals extensionType.
     */
    suspend fun fetchByType(extensionType: String): List<ExtensionInfo>

    /**
     * Enabled and disabled keys come as separate non-null sets; either may be empty.
     */
    val enabledKeys: Set<String>

    val baseUrl: String

    val apiKey: String

    /**
     * Completes with the extension stored under the key, or null.
     */
    suspend fun fetchExtension(key: String): ExtensionInfo?

    val disabledKeys: Set<String>

    suspend fun removeExtensions(extensions: List<UIExtensionsQuery.Extension>)
}
