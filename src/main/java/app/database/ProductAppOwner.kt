/*
 * Value object pairing an app owner id with its name and a flag for whether the platform developed
 * it. Equality and hashing use all three fields, and toString labels appOwnerId as id.
 */
package app.database

class ProductAppOwner(
  val appOwnerId: Long,
  val name: String,
  val developedByPlatform: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductAppOwner) return false

    if (appOwnerId != other.appOwnerId) return false
    if (name != other.name) return false
    if (developedByPlatform != other.developedByPlatform) return false

    return true
  }

  override fun hashCode(): Int {
    var result = appOwnerId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + developedByPlatform.hashCode()
    return result
  }

  override fun toString(): String = """
  |ProductAppOwner [
  |  id: $appOwnerId
  |  name: $name
  |  developedByPlatform: $developedByPlatform
  |]
  """.trimMargin()
}
