/*
 * Serializable paging and sorting arguments for a product query.
 */
package app.database

import com.admin.type.ProductSortKeys
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults are offset 0, limit 25, title order, not reversed and no translations.
 */
@Serializable
@SerialName("i.x1")
data class ProductsQueryArgs
(
    val offset: Long = 0,
    val limit: Long = 25,
    val sortKey: ProductSortKeys = ProductSortKeys.TITLE,
    val reverse: Boolean = false,
    val includeTranslation: Boolean = false,
)
