/*
 * Serializable recommendation-app record; description is the only field allowed to hold null.
 */
package app.jobs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("e.t")
data class ProductRecommendationApp (
    val id: String,
    val title: String,
    val description: String?,
    val iconUrl: String,
    val appApiUrl: String
)
