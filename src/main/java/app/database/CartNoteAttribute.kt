package app.database

/**
 * A key and value pair tied to a cart through cartId. Nothing in this type stops duplicate keys
 * within the same cart.
 */
public data class CartNoteAttribute(
  public val id: Long,
  /**
   * The ID of the associated cart.
   */
  public val cartId: Long,
  /**
   * The key of the attribute.
   */
  public val key: String,
  /**
   * The value of the attribute.
   */
  public val value_: String,
) {
  public override fun toString(): String = """
  |CartNoteAttribute [
  |  id: $id
  |  cartId: $cartId
  |  key: $key
  |  value_: $value_
  |]
  """.trimMargin()
}
