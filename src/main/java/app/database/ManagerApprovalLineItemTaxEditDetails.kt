/*
 * Holds one line-item tax edit row and gives it value equality over all five fields, so two
 * instances read separately compare equal when their fields match.
 */
package app.database

class ManagerApprovalLineItemTaxEditDetails(
  val taxEditId: Long,
  val eventId: Long,
  val itemTitle: String?,
  val variantId: Long?,
  val uuid: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ManagerApprovalLineItemTaxEditDetails) return false

    if (taxEditId != other.taxEditId) return false
    if (eventId != other.eventId) return false
    if (itemTitle != other.itemTitle) return false
    if (variantId != other.variantId) return false
    if (uuid != other.uuid) return false

    return true
  }

  /**
   * Folds each field that equals compares into the hash with a multiplier of 31, and a null field
   * adds 0, so equal objects always share a hash.
   */
  override fun hashCode(): Int {
    var result = taxEditId.hashCode()
    result = 31 * result + eventId.hashCode()
    result = 31 * result + (itemTitle?.hashCode() ?: 0)
    result = 31 * result + (variantId?.hashCode() ?: 0)
    result = 31 * result + (uuid?.hashCode() ?: 0)
    return result
  }

  /**
   * The taxEditId value is printed under the label "id". trimMargin removes everything up to each
   * '|' and drops the blank first and last lines.
   */
  override fun toString(): String =
      """
  |ManagerApprovalLineItemTaxEditDetails [
  |  id: $taxEditId
  |  eventId: $eventId
  |  itemTitle: $itemTitle
  |  variantId: $variantId
  |  uuid: $uuid
  |]
  """
          .trimMargin()
}
