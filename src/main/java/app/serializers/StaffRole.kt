/*
 * Serializable staff role that carries its AccessGrant permissions beside the role fields, and
 * converts to and from a RetailRole2 record.
 */
package app.serializers

import app.database.AccessGrant
import app.database.RetailRole2
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class StaffRole(
	val id: PrimaryKey,
	@Contextual val updatedAt: Instant,
	val name: String,
	val isHidden: Boolean,
	val isDefault: Boolean,
	var permissions: MutableList<@Contextual AccessGrant> = mutableListOf()
) {
	/**
	 * The permissions list is left out, since RetailRole2 is built from only the five role fields.
	 */
	fun toRetailRole() =
		RetailRole2(
			id = id,
			name = name,
			updatedAt = updatedAt,
			isDefault = isDefault,
			isHidden = isHidden
		)

	companion object {
		// The returned role starts with an empty mutable permissions list until grants are
		// assigned or added.
		fun fromRetailRole(retailRole: RetailRole2) =
			StaffRole(
				id = retailRole.id,
				updatedAt = retailRole.updatedAt,
				name = retailRole.name,
				isHidden = retailRole.isHidden,
				isDefault = retailRole.isDefault
			)
	}
}
