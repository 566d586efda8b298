/*
 * Holds a product option and its value list, and Adapter2 holds the List-to-String column adapter
 * for optionValues. toString uses the header ProductOption and prints productId as product_id.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter

data class ProductOption2(
    val id: Long,
    val name: String?,
    val optionValues: List<String>,
    val productId: Long?,
) {
    override fun toString(): String =
        """
  |ProductOption [
  |  id: $id
  |  name: $name
  |  optionValues: $optionValues
  |  product_id: $productId
  |]
        """.trimMargin()

    class Adapter2(
        val optionValuesAdapter: ColumnAdapter<List<String>, String>,
    )
}
