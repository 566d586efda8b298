/*
 * Row of the staff member full-text table: an ftsId with nullable name, email and phone, given
 * value equality across all four fields, and printed under the name StaffMember_fts_table.
 */
package app.database

class StaffMemberFtsTable(
  val ftsId: Long,
  val name: String?,
  val email: String?,
  val phone: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StaffMemberFtsTable) return false

    if (ftsId != other.ftsId) return false
    if (name != other.name) return false
    if (email != other.email) return false
    if (phone != other.phone) return false

    return true
  }

  /**
   * Each null column contributes 0 before the next multiply by 31.
   */
  override fun hashCode(): Int {
    var result = ftsId.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + (phone?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = """
  |StaffMember_fts_table [
  |  id: $ftsId
  |  name: $name
  |  email: $email
  |  phone: $phone
  |]
  """.trimMargin()
}
