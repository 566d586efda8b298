/*
 * Holds one discount row tied to an event in which percentage, amount, currency code and code may
 * each be null, and gives it value semantics. Equality and hashing cover all six fields, and
 * toString prints a multi-line bracketed listing of them.
 */
package app.database

class ManagerApprovalCartDiscountDetails(
  val id: Long,
  val eventId: Long,
  val percentage: String?,
  val amount: String?,
  val currencyCode: String?,
  val code: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ManagerApprovalCartDiscountDetails) return false

    if (id != other.id) return false
    if (eventId != other.eventId) return false
    if (percentage != other.percentage) return false
    if (amount != other.amount) return false
    if (currencyCode != other.currencyCode) return false
    if (code != other.code) return false

    return true
  }

  /**
   * Fields are folded in declaration order with multiplier 31, and a null field adds 0, so objects
   * that are equal under equals always produce the same hash.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + eventId.hashCode()
    result = 31 * result + (percentage?.hashCode() ?: 0)
    result = 31 * result + (amount?.hashCode() ?: 0)
    result = 31 * result + (currencyCode?.hashCode() ?: 0)
    result = 31 * result + (code?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = """
  |ManagerApprovalCartDiscountDetails [
  |  id: $id
  |  eventId: $eventId
  |  percentage: $percentage
  |  amount: $amount
  |  currencyCode: $currencyCode
  |  code: $code
  |]
  """.trimMargin()
}
