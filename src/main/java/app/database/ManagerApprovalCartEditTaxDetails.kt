/*
 * Value object for one tax line edited in a cart and tied to an event, with an enabled flag and
 * its title and rate kept as text. Equality and hashing compare all five fields.
 */
package app.database

class ManagerApprovalCartEditTaxDetails(
  val taxDetailId: Long,
  val eventId: Long,
  val enabled: Boolean,
  val title: String,
  val rate: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ManagerApprovalCartEditTaxDetails) return false

    if (taxDetailId != other.taxDetailId) return false
    if (eventId != other.eventId) return false
    if (enabled != other.enabled) return false
    if (title != other.title) return false
    if (rate != other.rate) return false

    return true
  }

  override fun hashCode(): Int {
    var result = taxDetailId.hashCode()
    result = 31 * result + eventId.hashCode()
    result = 31 * result + enabled.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + rate.hashCode()
    return result
  }

  /**
   * The printed label for taxDetailId is id, not the property name.
   */
  override fun toString(): String = """
  |ManagerApprovalCartEditTaxDetails [
  |  id: $taxDetailId
  |  eventId: $eventId
  |  enabled: $enabled
  |  title: $title
  |  rate: $rate
  |]
  """.trimMargin()
}
