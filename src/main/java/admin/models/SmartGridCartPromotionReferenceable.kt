/*
 * Holds a promotion's app id, title and optional description and icon as a Referenceable,
 * serialized under the type name "g.y".
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.y")
data class SmartGridCartPromotionReferenceable(
    @SerialName("__typename") override val __typename: String,
    override val id: String,
    val appId: String,
    val title: String,
    val description: String?,
    val iconUrl: String?
) : Referenceable()
