/*
 * Serializable data for a collection, holding its ids, titles, optional product counts, image and
 * publication flag.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default settings, only fields with defaults may be missing when decoding; image is
 * nullable but still required.
 */
@Serializable
@SerialName("g.z")
data class SmartGridCollectionReferenceable(
    override val __typename: String,
    override val id: String,
    val collectionTitle: String,
    val translatedTitle: String? = null,
    val productsCount: Int? = null,
    val productsOnCurrentPublicationCount: Int? = null,
    val image: String?,
    val publishedOnCurrentPublication: Boolean
): Referenceable()
