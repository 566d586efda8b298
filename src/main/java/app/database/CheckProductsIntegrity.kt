/*
 * Carries one integrity-check row, pairing an expected count with a current count and explanatory
 * text.
 */
package app.database

public data class CheckProductsIntegrity(
  public val id: Long,
  public val expected_count: Long,
  public val current_count: Long,
  /**
   * The description of the database integrity violation.
   */
  public val reason: String,
) {
  /**
   * trimMargin strips everything up to each '|', leaving each field on its own line with a
   * two-space indent.
   */
  public override fun toString(): String = """
  |CheckProductsIntegrity [
  |  id: $id
  |  expected_count: $expected_count
  |  current_count: $current_count
  |  reason: $reason
  |]
  """.trimMargin()
}
