/*
 * Converts one staff member from a paginated query into a StaffMemberWithRelations, or returns
 * null when the member has no retail data or no account type. Scalar fields are copied from the
 * staffMemberInformation fragment, and ids are turned into Long through IdConverter. An optional
 * role is rebuilt with its permissions as AccessGrant entries tied to the role's id.
 */
package admin.models

import app.admin.IdConverter
import app.database.AccessGrant
import app.serializers.StaffMemberWithRelations
import app.serializers.StaffRole
import com.admin.queries.PaginatedStaffMemberQuery

fun toStaffMember(value: PaginatedStaffMemberQuery.StaffMember): StaffMemberWithRelations? {
    val staffMemberInformation = value.fragments.staffMemberInformation

    val staffMemberEmbedded = staffMemberInformation.retailData

    // Elvis with return exits early, so a member without retail data is dropped as null rather
    // than mapped.
    staffMemberEmbedded ?: return null

    // This is null when the member has no retail role, and the result's role is then null too.
    val roleInformation = staffMemberInformation.retailData.retailRole?.fragments?.retailRoleInformation

    val accountType = staffMemberInformation.accountType

    accountType ?: return null

    val id = IdConverter.toLongId(staffMemberInformation.id)
    val updatedAt = staffMemberInformation.updatedAt
    val name = staffMemberInformation.name
    val firstName = staffMemberInformation.firstName
    val lastName = staffMemberInformation.lastName
    val phone = staffMemberInformation.phone
    val email = staffMemberInformation.email
    val selfAssignablePin = staffMemberInformation.pin

    val pinGridAppAccess = staffMemberEmbedded.posAccess
    val canInitializePos = staffMemberEmbedded.canInitializePos

    val activation = staffMemberInformation.active

    // The raw account type is uppercased, so "regular" becomes "REGULAR".
    val accountTypeValue = accountType.rawValue.uppercase()
    val shopOwner = staffMemberInformation.isShopOwner
    val identityOwned = staffMemberInformation.identityOwned

    // isSynced is fixed to true for every member built here.
    return StaffMemberWithRelations(
        id = id,
        updatedAt = updatedAt,
        name = name,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email,
        pin = selfAssignablePin,
        hasPOSAccess = pinGridAppAccess,
        canInitializePos = canInitializePos,
        active = activation,
        accountType = accountTypeValue,
        isShopOwner = shopOwner,
        identityOwned = identityOwned,
        isSynced = true,
        role = roleInformation?.let { roleInformationObj ->
            val roleId = IdConverter.toLongId(roleInformationObj.id)
            val roleUpdatedAt = roleInformationObj.updatedAt
            val roleName = roleInformationObj.name
            val hidden = roleInformationObj.hidden

            val default = roleInformationObj.default

            // Each retail permission becomes an AccessGrant made of -1L, its access, its
            // permission tag and the role's converted id. The list is then made mutable.
            return@let StaffRole(
                roleId,
                roleUpdatedAt,
                roleName,
                hidden,
                default,
                roleInformationObj.retailRolePermissions.map { retailRolePermission ->
                    AccessGrant(
                        -1L,
                        retailRolePermission.access,
                        retailRolePermission.retailPermissionTag,
                        roleId
                    )
                }.toMutableList()
            )
        }
    )
}
