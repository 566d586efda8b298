/*
 * Holds one titled tax line linked to a line item by lineItemId, with an enabled flag.
 */
package app.database

public data class LineItemTaxLine(
  public val id: Long,
  public val lineItemId: Long,
  public val title: String,
  public val enabled: Boolean,
) {
  public override fun toString(): String = """
  |LineItemTaxLine [
  |  id: $id
  |  lineItemId: $lineItemId
  |  title: $title
  |  enabled: $enabled
  |]
  """.trimMargin()
}
