/*
 * Holds one discount detail row linked to a manager approval event by eventId, with percentage and
 * fixed amount kept as nullable strings.
 */
package app.database

public data class ManagerApprovalDiscountDetails(
  public val detailId: Long,
  public val eventId: Long,
  public val itemTitle: String?,
  public val variantId: Long?,
  public val percentage: String?,
  public val fixedAmountCurrencyCode: String?,
  public val fixedAmountAmount: String?,
  public val uuid: String?,
) {

  /**
   * Prints under the header ManagerApprovalLineItemDiscountDetails and labels detailId as id.
   */
  override fun toString(): String = """
  |ManagerApprovalLineItemDiscountDetails [
  |  id: $detailId
  |  eventId: $eventId
  |  itemTitle: $itemTitle
  |  variantId: $variantId
  |  percentage: $percentage
  |  fixedAmountCurrencyCode: $fixedAmountCurrencyCode
  |  fixedAmountAmount: $fixedAmountAmount
  |  uuid: $uuid
  |]
  """.trimMargin()
}
