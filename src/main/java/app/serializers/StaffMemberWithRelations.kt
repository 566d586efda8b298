/*
 * Converts staff records in both directions between this serializable shape and the StaffMember2
 * database type. Fields map one to one except id↔staffId and hasPOSAccess↔hasPosAccess. The role
 * object exists only on this side, and StaffMember2 is given just a roleId.
 */
package app.serializers

import app.database.StaffMember2
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class StaffMemberWithRelations(
    val id: Long,
    @Contextual
    val updatedAt: Instant,
    val name: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val email: String,
    val pin: String? = null,
    val hasPOSAccess: Boolean,
    val canInitializePos: Boolean,
    val active: Boolean,
    val accountType: String,
    val isShopOwner: Boolean,
    val identityOwned: Boolean,
    val isSynced: Boolean,
    @Contextual
    var role: StaffRole? = null
) {
    // The role's own id takes precedence over the given roleId.
    fun toStaffMember(roleId: Long? = null): StaffMember2 {
        // With role null and roleId 5, the result gets roleId 5; with both null, it gets null.
        return StaffMember2(
            staffId = id,
            updatedAt = updatedAt,
            name = name,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            email = email,
            pin = pin,
            hasPosAccess = hasPOSAccess,
            canInitializePos = canInitializePos,
            active = active,
            accountType = accountType,
            isShopOwner =isShopOwner,
            identityOwned = identityOwned,
            isSynced = isSynced,
            roleId =  role?.id.takeIf { it != null } ?: roleId
        )
    }
    companion object {
        /**
         * Always returns role null, since only a role id is available from StaffMember2; role is a
         * var so callers can attach it afterwards. accountType is uppercased here, so "staff"
         * becomes "STAFF", while toStaffMember copies it unchanged.
         */
        fun fromStaffMember(staffMember: StaffMember2): StaffMemberWithRelations {
            return StaffMemberWithRelations(
                id = staffMember.staffId,
                updatedAt = staffMember.updatedAt,
                name = staffMember.name,
                firstName = staffMember.firstName,
                lastName = staffMember.lastName,
                phone = staffMember.phone,
                email = staffMember.email,
                pin = staffMember.pin,
                hasPOSAccess = staffMember.hasPosAccess,
                canInitializePos = staffMember.canInitializePos,
                active = staffMember.active,
                accountType = staffMember.accountType.uppercase(),
                isShopOwner = staffMember.isShopOwner,
                identityOwned = staffMember.identityOwned,
                isSynced = staffMember.isSynced,
                role = null
            )
        }
    }
}
