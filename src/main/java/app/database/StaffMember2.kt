/*
 * Holds one staff member row: contact fields, an optional PIN, access and ownership flags, account
 * type, sync state and an optional role id. Equality and hashing run over all sixteen fields.
 * updatedAt is a kotlinx Instant, and the nested UpdatedAtAdapter carries the ColumnAdapter that
 * stores it as a Long. DatabaseFactory passes an InstantAdapter for that column when it builds
 * ShopDatabase.
 */
package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

class StaffMember2(
  val staffId: Long,
  val updatedAt: Instant,
  val name: String,
  val firstName: String?,
  val lastName: String?,
  val phone: String?,
  val email: String,
  val pin: String?,
  val hasPosAccess: Boolean,
  val canInitializePos: Boolean,
  val active: Boolean,
  val isShopOwner: Boolean,
  val accountType: String,
  val identityOwned: Boolean,
  val isSynced: Boolean,
  val roleId: Long?
) {
  /**
   * Because updatedAt is compared, two instances with the same staffId are unequal once their
   * timestamps differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StaffMember2) return false

    if (staffId != other.staffId) return false
    if (updatedAt != other.updatedAt) return false
    if (name != other.name) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (phone != other.phone) return false
    if (email != other.email) return false
    if (pin != other.pin) return false
    if (hasPosAccess != other.hasPosAccess) return false
    if (canInitializePos != other.canInitializePos) return false
    if (active != other.active) return false
    if (isShopOwner != other.isShopOwner) return false
    if (accountType != other.accountType) return false
    if (identityOwned != other.identityOwned) return false
    if (isSynced != other.isSynced) return false
    if (roleId != other.roleId) return false

    return true
  }

  /**
   * Each of firstName, lastName, phone, pin and roleId adds 0 when null before the next multiply
   * by 31, which keeps the hash consistent with equals.
   */
  override fun hashCode(): Int {
    var result = staffId.hashCode()
    result = 31 * result + updatedAt.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (firstName?.hashCode() ?: 0)
    result = 31 * result + (lastName?.hashCode() ?: 0)
    result = 31 * result + (phone?.hashCode() ?: 0)
    result = 31 * result + email.hashCode()
    result = 31 * result + (pin?.hashCode() ?: 0)
    result = 31 * result + hasPosAccess.hashCode()
    result = 31 * result + canInitializePos.hashCode()
    result = 31 * result + active.hashCode()
    result = 31 * result + isShopOwner.hashCode()
    result = 31 * result + accountType.hashCode()
    result = 31 * result + identityOwned.hashCode()
    result = 31 * result + isSynced.hashCode()
    result = 31 * result + (roleId?.hashCode() ?: 0)
    return result
  }

  /**
   * The header reads StaffMember, without the 2, and staffId and roleId are printed as id and
   * role_id.
   */
  override fun toString(): String = """
  |StaffMember [
  |  id: $staffId
  |  updatedAt: $updatedAt
  |  name: $name
  |  firstName: $firstName
  |  lastName: $lastName
  |  phone: $phone
  |  email: $email
  |  pin: $pin
  |  hasPOSAccess: $hasPosAccess
  |  canInitializePos: $canInitializePos
  |  active: $active
  |  isShopOwner: $isShopOwner
  |  accountType: $accountType
  |  identityOwned: $identityOwned
  |  isSynced: $isSynced
  |  role_id: $roleId
  |]
  """.trimMargin()

  /**
   * Wraps the ColumnAdapter that maps updatedAt between Instant and the stored Long;
   * DatabaseFactory supplies an InstantAdapter here.
   */
  class UpdatedAtAdapter(val updatedAtAdapter: ColumnAdapter<Instant, Long>)
}
