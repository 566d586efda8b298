/*
 * Holds a custom sale's event id, optional title and uuid, and its amount as a string with a
 * currency code. toString prints one field per line.
 */
package app.database

data class ManagerApprovalCustomSaleDetails(
    val id: Long,
    val eventId: Long,
    val title: String?,
    val amount: String,
    val currencyCode: String,
    val uuid: String?,
) {
    override fun toString(): String =
        """
  |ManagerApprovalCustomSaleDetails [
  |  id: $id
  |  eventId: $eventId
  |  title: $title
  |  amount: $amount
  |  currencyCode: $currencyCode
  |  uuid: $uuid
  |]
        """.trimMargin()
}
