/*
 * Turns paginated retail-role query results into local records. toRetailRoleRecord reads one
 * role's fragment, parses its id, and builds a StaffRole whose grants come from toPermissionRecord
 * applied to each permission with that id.
 */
package admin.models

import app.admin.parseIdFromPath
import app.database.AccessGrant
import app.serializers.StaffRole
import com.admin.fragment.RetailRoleInformation
import com.admin.queries.PaginatedRetailRolesQuery

fun toPermissionRecord(
    value: RetailRoleInformation.RetailRolePermission,
    retailRoleId: Long,
) = AccessGrant(
    recordId = 1L,
    accessType = value.access,
    tag = value.retailPermissionTag,
    retailRoleId = retailRoleId,
)

fun toRetailRoleRecord(
    value: PaginatedRetailRolesQuery.RetailRole,
): StaffRole {
    // The id is parsed first because each AccessGrant built below needs it as its retailRoleId.
    val id = value.fragments.retailRoleInformation.id.parseIdFromPath()
    val updatedAt = value.fragments.retailRoleInformation.updatedAt
    val name = value.fragments.retailRoleInformation.name
    val hidden = value.fragments.retailRoleInformation.hidden
    val isDefault = value.fragments.retailRoleInformation.default
    // Keeps the fragment's order and is mutable; a role with no permissions gets an empty list.
    val retailRolePermissions =
        value.fragments.retailRoleInformation.retailRolePermissions
            .map { toPermissionRecord(it, id) }
            .toMutableList()

    return StaffRole(
        id,
        updatedAt,
        name,
        hidden,
        isDefault,
        retailRolePermissions,
    )
}
