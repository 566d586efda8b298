/*
 * Holds one product recommendation as a serializable, referenceable record that compares by value.
 * Two instances are equal exactly when all seven properties match, and the hash code folds in the
 * same properties so equal instances hash alike.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the name kotlinx.serialization writes for this class, which polymorphic
 * serialization uses as its type discriminator.
 */
@Serializable
@SerialName("g.x0")
class SmartGridProductRecommendation(
    override val __typename: String,
    override val id: String,
    private val appId: String,
    private val title: String,
    private val description: String?,
    private val iconUrl: String?,
    private val appApiUrl: String?,
) : Referenceable() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartGridProductRecommendation) return false

        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (appId != other.appId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (iconUrl != other.iconUrl) return false
        if (appApiUrl != other.appApiUrl) return false

        return true
    }

    /**
     * Fields are folded in the same order equals compares them, multiplying by 31 at each step. A
     * null nullable field adds 0, so with description null that step is just 31 * result.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (appApiUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SmartGridProductRecommendationReferenceable(__typename=$__typename, id=$id, appId=$appId, title=$title, description=$description, iconUrl=$iconUrl, appApiUrl=$appApiUrl)"
    }
}
