/*
 * Holds one offline payment detail row, linked to an event by eventId.
 */
package app.database

data class ManagerApprovalOfflinePaymentDetails(
    val id: Long,
    val eventId: Long,
    val amount: String,
    val currencyCode: String
) {
    /**
     * trimMargin removes everything up to each | character, which leaves one field per line.
     */
    override fun toString(): String = """
        |ManagerApprovalOfflinePaymentDetails [
        |  id: $id
        |  eventId: $eventId
        |  amount: $amount
        |  currencyCode: $currencyCode
        |]
        """.trimMargin()
}
