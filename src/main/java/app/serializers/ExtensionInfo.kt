/*
 * Turns a database UiExtension record into a serializable value, copying each field across
 * unchanged except the update-required flag, which becomes a Boolean.
 */
package app.serializers

import app.database.UiExtension
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Private constructor properties are serialized too, so every parameter is part of the output
 * form.
 */
@Serializable
@SerialName("k.a")
class ExtensionInfo (
    private val appId: Long,
    private val appTitle: String,
    private val appDescription: String?,
    private val appIconUrl: String?,
    val appDevelopedByShopify: Boolean,
    val scriptUrl: String,
    private val uuid: String,
    private val registrationUuid: String,
    val uiExtensionVersion: String,
    private val extensionName: String?,
    val extensionDescription: String?,
    val posUpdateRequired: Boolean,
    private val apiVersion: String?,
) {
    companion object {
        /**
         * Arguments are positional, so a swapped pair of String fields would still compile; keep
         * the order matching the constructor.
         */
        fun create(extension: UiExtension): ExtensionInfo {
            // posUpdateRequired becomes true only when the stored value converts to exactly 1, so
            // 0 or 2 both give false.
            return ExtensionInfo(
                extension.appId,
                extension.appTitle,
                extension.appDescription,
                extension.appIconUrl,
                extension.appDevelopedByPlatform,
                extension.scriptUrl,
                extension.uuid,
                extension.registrationUuid,
                extension.uiExtensionVersion,
                extension.extensionName,
                extension.extensionDescription,
                extension.posUpdateRequired.toInt() == 1,
                extension.apiVersion,
            )
        }
    }
}
