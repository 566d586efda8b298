/*
 * Holds one tax entry of a line item with its rate kept as text; toString prints each field on its
 * own line.
 */
package app.database

data class ManagerApprovalLineItemTax(
    val id: Long,
    val lineItemId: Long,
    val isEnabled: Boolean,
    val title: String,
    val rate: String,
) {
    override fun toString(): String = """
      |ManagerApprovalLineItemTax [
      |  id: $id
      |  lineItemId: $lineItemId
      |  enabled: $isEnabled
      |  title: $title
      |  rate: $rate
      |]
    """.trimMargin()
}
