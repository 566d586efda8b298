/*
 * Holds the serializable data for one point-of-sale UI extension entry, made of an app's details
 * plus its extension script details, and fills in Referenceable's __typename and id. The identity,
 * title, description and icon fields are fixed at construction, while the remaining flags and
 * extension fields are var and can change afterwards. Equality, hashing and the text form are
 * written by hand over all eleven properties.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name given here, not the class name, is what encoded data carries, so changing it
 * changes what existing encoded data must match.
 */
@Serializable
@SerialName("g.w0")
class PosUiExtensionInfo(
    override val __typename: String,
    override val id: String,
    val appId: String,
    val appTitle: String,
    val appDescription: String?,
    val appIconUrl: String?,
    var appDevelopedByShopify: Boolean,
    var extensionDescription: String?,
    var scriptUrl: String?,
    var uiExtensionVersion: String?,
    var posUpdateRequired: Boolean
) : Referenceable() {
    /**
     * Compares all eleven properties, the var ones included, so two instances that were equal stop
     * being equal once one of their mutable fields changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PosUiExtensionInfo) return false

        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (appId != other.appId) return false
        if (appTitle != other.appTitle) return false
        if (appDescription != other.appDescription) return false
        if (appIconUrl != other.appIconUrl) return false
        if (appDevelopedByShopify != other.appDevelopedByShopify) return false
        if (extensionDescription != other.extensionDescription) return false
        if (scriptUrl != other.scriptUrl) return false
        if (uiExtensionVersion != other.uiExtensionVersion) return false
        if (posUpdateRequired != other.posUpdateRequired) return false

        return true
    }

    /**
     * Hashes the same eleven properties in the same order as equals, with a null counted as 0, so
     * equal objects hash alike. Because var fields feed the hash, changing an instance while it
     * sits in a HashSet or is a HashMap key leaves it under its old hash.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + appTitle.hashCode()
        result = 31 * result + (appDescription?.hashCode() ?: 0)
        result = 31 * result + (appIconUrl?.hashCode() ?: 0)
        result = 31 * result + appDevelopedByShopify.hashCode()
        result = 31 * result + (extensionDescription?.hashCode() ?: 0)
        result = 31 * result + (scriptUrl?.hashCode() ?: 0)
        result = 31 * result + (uiExtensionVersion?.hashCode() ?: 0)
        result = 31 * result + posUpdateRequired.hashCode()
        return result
    }

    /**
     * Lists every property by name and value.
     */
    override fun toString(): String {
        return "SmartGridPosUiExtensionReferenceable(__typename=$__typename, id=$id, appId=$appId, appTitle=$appTitle, appDescription=$appDescription, appIconUrl=$appIconUrl, appDevelopedByShopify=$appDevelopedByShopify, extensionDescription=$extensionDescription, scriptUrl=$scriptUrl, uiExtensionVersion=$uiExtensionVersion, posUpdateRequired=$posUpdateRequired)"
    }
}
