/*
 * Bundles eight query objects into one holder; each is passed to the constructor and kept in a
 * private, read-only property.
 */
package app.database

class Database(
    private val productOptionQueries: ChannelQueries,
    private val productQueries: SessionQueries,
    private val retailRolePermissionQueries: DeviceQueries,
    private val retailRoleQueries: EventQueries,
    private val staffMemberQueries: ProductQueries,
    private val variantQueries: VersionQueries,
    private val inventoryLevelQueries: ImageQueries,
    private val inventoryQuantityQueries: ComplianceQueries,
)
