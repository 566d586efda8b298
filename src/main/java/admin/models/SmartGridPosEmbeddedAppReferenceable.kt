/*
 * Serializable Referenceable for an embedded app, tagged with serial name g.u0, with nullable
 * description, icon and launch URLs.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.u0")
data class SmartGridPosEmbeddedAppReferenceable(
    override val __typename: String,
    override val id: String,
    val title: String,
    val description: String?,
    val iconUrl: String?,
    val launchUrl: String?,
) : Referenceable()
