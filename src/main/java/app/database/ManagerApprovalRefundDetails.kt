/*
 * Row linking a refund amount and its currency code to an event by id.
 */
package app.database

data class ManagerApprovalRefundDetails(
    val id: Long,
    val eventId: Long,
    val amount: String,
    val currencyCode: String,
) {
    /**
     * The amount stays a string and prints as stored.
     */
    override fun toString(): String = """
  |ManagerApprovalRefundDetails [
  |  id: $id
  |  eventId: $eventId
  |  amount: $amount
  |  currencyCode: $currencyCode
  |]
  """.trimMargin()
}
