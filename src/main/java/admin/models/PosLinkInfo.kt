/*
 * Describes a POS link that another object can reference: an app id, a title, and an optional
 * description, icon URL and launch URL, all serializable under a fixed name.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The __typename and id properties override members declared by Referenceable, so the link can
 * stand wherever a Referenceable is expected.
 */
@Serializable
@SerialName("g.v0")
data class PosLinkInfo(
    override val __typename: String,
    override val id: String,
    val appId: String,
    val title: String,
    val description: String?,
    val iconUrl: String?,
    val launchUrl: String?
) : Referenceable() {
    // The string form carries the API type name.
    override fun toString(): String =
        "SmartGridPosLinkReferenceable(__typename=$__typename, id=$id, appId=$appId, title=$title, description=$description, iconUrl=$iconUrl, launchUrl=$launchUrl)"
}
