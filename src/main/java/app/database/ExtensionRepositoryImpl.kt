/*
 * Stores UI extension records in two query stores: one with one attribute row per
 * registrationUuid, and one mapping each target to registrationUuids. saveExtensions reads the
 * name, description and version from each extension's config. It then inserts a row for an unknown
 * registrationUuid. For a known one, it either rewrites the row or only sets its label, depending
 * on checkApiVersion. All reads run on executor and map rows through ExtensionInfo.create;
 * fetchByType goes through the target store first. removeExtensions deletes stored rows whose
 * registrationUuid is absent from the given list.
 */
package app.database

import app.admin.IdConverter
import app.coroutines.executor
import app.serializers.ExtensionInfo
import com.admin.queries.UIExtensionsQuery.Extension
import io.github.elrozo.semver.Version
import io.github.elrozo.semver.toVersion

internal class ExtensionRepositoryImpl(
    private val uiExtensionQueries: AttributeQueries2,
    private val uiExtensionPoints: KeyValueQueries,
) : ExtensionSource {
    override val baseUrl: String = "1.0.0"
    /**
     * apiKey is parsed as a version and is the inclusive upper bound that checkApiVersion allows
     * for the version.
     */
    override val apiKey: String = "1.7.0"
    override val disabledKeys = setOf("2024-04", "unstable")
    override val enabledKeys = setOf("2024-01")

    // first: version is set and not above apiKey; second/third: apiVersion is in disabledKeys/enabledKeys
    private fun checkApiVersion(
        version: String,
        apiVersion: String?,
    ): Triple<Boolean, Boolean, Boolean> = Triple(
        first = version.isNotBlank() &&
            version.toVersion() <= this.apiKey.toVersion(),
        second = apiVersion in disabledKeys,
        third = apiVersion in enabledKeys,
    )

    /**
     * Returns null when no row is stored for the registrationUuid; the callers here invoke it
     * inside executor blocks.
     */
    private fun findExtension(registrationUuid: String): ExtensionInfo? = uiExtensionQueries
        .selectByName(registrationUuid)
        .executeAsOneOrNull()
        ?.let { ExtensionInfo.create(it) }

    private fun registerExtension(
        extension: Extension,
        version: String,
        name: String?,
        description: String?,
        targets: List<String>,
    ) {
        val (supported, disabled, enabled) = checkApiVersion(version, extension.apiVersion)
        // Example: a blank version with apiVersion "unstable" gives (false, true, false), so the
        // row is rewritten. Version "1.2.0" with apiVersion "2024-01" gives (true, false, true),
        // so only the label is set.
        val shouldRegister = (supported || disabled) && !enabled

        when (shouldRegister) {
            true -> updateExtension(extension, version, name, description, targets)
            false -> {
                // For "1.2.0" the label becomes 0, because a non-blank version at or below apiKey
                // makes isEnabled false.
                val newLabel = if (isEnabled(version, extension.apiVersion)) 1L else 0L
                uiExtensionQueries.updateLabel(newLabel, extension.registrationUuid)
            }
        }
    }

    private fun isEnabled(
        version: String,
        apiVersion: String?,
    ): Boolean {
        val (isVersion, disabled, enabled) = checkApiVersion(version, apiVersion)
        // A non-blank version is enabled only above apiKey, so "2.0.0" gives true. A blank version
        // is enabled only when apiVersion is in neither set, so null gives true and "2024-01"
        // gives false.
        return if (version.isNotBlank()) !isVersion else !enabled && !disabled
    }

    private fun replaceTargets(
        registrationUuid: String,
        targets: List<String>,
    ) {
        // Deleting and re-adding inside one transaction replaces the whole target list at once;
        // each duplicate target in the list is passed to putValue again.
        uiExtensionPoints.transaction {
            uiExtensionPoints.deleteKey(registrationUuid)
            targets.forEach { uiExtensionPoints.putValue(it, registrationUuid) }
        }
    }

    private fun insertExtension(
        extension: Extension,
        version: String,
        name: String?,
        description: String?,
        enabled: Boolean,
        targets: List<String>,
    ) {
        // The id comes from app.id through IdConverter, and enabled is stored as 1 or 0.
        uiExtensionQueries.insertAttribute(
            id = IdConverter.toLongId(extension.app.id),
            title = extension.app.title,
            app_title = extension.app.description,
            app_url = extension.app.icon.url,
            app_uuid = extension.scriptUrl,
            uuid = extension.uuid,
            registration_uuid = extension.registrationUuid,
            app_version = version,
            name = name,
            description = description,
            enabled = if (enabled) 1L else 0L,
            shopifyDeveloped = extension.app.shopifyDeveloped,
            apiVersion = extension.apiVersion,
        )
        replaceTargets(extension.registrationUuid, targets)
    }

    private fun updateExtension(
        extension: Extension,
        version: String,
        name: String?,
        description: String?,
        targets: List<String>,
    ) {
        uiExtensionQueries.updateAttribute(
            title = extension.app.title,
            app_title = extension.app.description,
            app_url = extension.app.icon.url,
            app_uuid = extension.scriptUrl,
            uuid = extension.uuid,
            app_version = version,
            name = name,
            description = description,
            shopifyDeveloped = extension.app.shopifyDeveloped,
            apiVersion = extension.apiVersion,
            registration_uuid = extension.registrationUuid,
        )
        // This repeats the target replacement done in replaceTargets.
        uiExtensionPoints.transaction {
            uiExtensionPoints.deleteKey(extension.registrationUuid)
            targets.forEach { key ->
                uiExtensionPoints.putValue(key, extension.registrationUuid)
            }
        }
    }

    override suspend fun saveExtensions(extensions: List<Extension>) {
        executor().runSuspending {
            extensions.forEach { extension ->
                val configMap = extension.config as LinkedHashMap<String, Any>
                val argo = configMap.getValue("argo") as LinkedHashMap<String, String>
                var name = extension.name as? String?
                var description = extension.description as? String?
                val targets = extension.extensionPoints.mapNotNull { it?.target }
                val apiVersion = extension.apiVersion
                // getValue also throws if "version" is missing; the elvis only covers a key mapped
                // to null.
                val version = argo.getValue("version") ?: ""

                // With a version, config's name and description replace the extension's own
                // fields, and they become null when config lacks them.
                if (version.isNotBlank()) {
                    name = configMap["name"] as? String?
                    description = configMap["description"] as? String?
                }

                val storedExtension = uiExtensionQueries
                    .selectByName(extension.registrationUuid)
                    .executeAsOneOrNull()

                if (storedExtension != null) {
                    registerExtension(extension, version, name, description, targets)
                } else {
                    // A new row with a blank version and null apiVersion is stored enabled, as 1.
                    val enabled = isEnabled(version, apiVersion)
                    insertExtension(extension, version, name, description, enabled, targets)
                }
            }
        }
    }

    override suspend fun fetchAll(): List<ExtensionInfo> = executor().runSuspending {
        uiExtensionQueries.selectAll().executeAsList().map { ExtensionInfo.create(it) }
    }

    /**
     * Results follow the order from selectValue, and registrationUuids with no stored attribute
     * row are skipped.
     */
    override suspend fun fetchByType(type: String): List<ExtensionInfo> = executor().runSuspending {
        val list = mutableListOf<ExtensionInfo>()
        uiExtensionPoints.selectValue(type)
            .executeAsList()
            .forEach { registrationUuid ->
                val extension = findExtension(registrationUuid)
                if (extension != null) {
                    list += extension
                }
            }
        list
    }

    override suspend fun fetchExtension(registrationUuid: String): ExtensionInfo? =
        executor().runSuspending {
            findExtension(registrationUuid)
        }

    override suspend fun removeExtensions(extensions: List<Extension>) {
        executor().runSuspending {
            // Example: stored keys a, b and c with extensions a and c delete only b. An empty list
            // deletes every stored row.
            val keys = uiExtensionQueries.selectKeys().executeAsList()
            val uuids = extensions.map { it.registrationUuid }
            val toRemove = mutableListOf<String>()
            keys.forEach { key ->
                if (key !in uuids) {
                    toRemove += key
                }
            }
            toRemove.forEach { key -> uiExtensionQueries.deleteByName(key) }
        }
    }
}
