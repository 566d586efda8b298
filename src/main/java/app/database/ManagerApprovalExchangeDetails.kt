/*
 * Holds an exchange's event id and its amount as a string with a currency code. toString prints
 * one field per line.
 */
package app.database

data class ManagerApprovalExchangeDetails(
    val id: Long,
    val eventId: Long,
    val amount: String,
    val currencyCode: String,
) {
    override fun toString(): String =
        """
  |ManagerApprovalExchangeDetails [
  |  id: $id
  |  eventId: $eventId
  |  amount: $amount
  |  currencyCode: $currencyCode
  |]
        """.trimMargin()
}
