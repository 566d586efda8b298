/*
 * Value object giving, for one product and app, the minimum and maximum component counts as Long
 * values. Equality and hashing compare all four fields in declaration order.
 */
package app.database

class ProductComponentsSection(
  val productId: Long,
  val minComponentCount: Long,
  val maxComponentCount: Long,
  val appId: Long
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductComponentsSection) return false

    if (productId != other.productId) return false
    if (minComponentCount != other.minComponentCount) return false
    if (maxComponentCount != other.maxComponentCount) return false
    if (appId != other.appId) return false

    return true
  }

  /**
   * Example: productId 1 with every other field 0 gives ((1*31+0)*31+0)*31+0 = 29791.
   */
  override fun hashCode(): Int {
    var result = productId.hashCode()
    result = 31 * result + minComponentCount.hashCode()
    result = 31 * result + maxComponentCount.hashCode()
    result = 31 * result + appId.hashCode()
    return result
  }

  override fun toString(): String = """
  |ProductComponentsSection [
  |  productId: $productId
  |  minComponentCount: $minComponentCount
  |  maxComponentCount: $maxComponentCount
  |  appId: $appId
  |]
  """.trimMargin()
}
