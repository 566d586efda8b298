/*
 * Stores staff members, the roles they reference and each role's access grants through generated
 * query objects, and serves them to a sync interface as suspending calls, each run on
 * executor(SuspendRunner.DEFAULT). Reads flow through toStaffMembers, which loads the referenced
 * roles and hands them to toRetailRoles to attach grants. A single member lookup therefore issues
 * up to three queries. Writes go the other way: saveRetailRole writes the role row and then its
 * grants, and saveRecords does this inside a transaction before each member insert. Two instants
 * live in key-value storage instead of the database.
 */
package app.database

import app.coroutines.SuspendRunner
import app.coroutines.executor
import app.serializers.StaffRole
import app.serializers.SearchResults
import app.serializers.StaffMemberWithRelations
import app.storage.InstantPref
import app.storage.KeyValueStorage
import kotlinx.datetime.Instant

class StaffStore(
    private val staffMemberQueries: ProductQueries,
    private val retailRoleQueries: EventQueries,
    private val retailRolePermissionQueries: DeviceQueries,
    private val ftsTablesQueries: PriceQueries,
    private val prefsAccess: KeyValueStorage
): SyncRepository {

    /**
     * Builds an id-to-role map first, then fetches the grants for all ids in one query and appends
     * each grant to its owner's permissions, so the query count stays fixed however many roles are
     * passed. The result keeps the map's insertion order.
     */
    private fun toRetailRoles(entries: List<RetailRole2>): List<StaffRole> {
        val objects = entries.associate {
            it.id to StaffRole.fromRetailRole(it)
        }
        // forEach yields Unit, so the trailing let discards it and returns the filled map's
        // values.
        return retailRolePermissionQueries
            .selectActiveSubscriptionsByIds(entries.map { it.id }).executeAsList()
            .forEach {
            // A grant whose retailRoleId is not in the map, or whose role has null permissions, is
            // skipped.
            objects[it.retailRoleId]?.permissions?.add(it)
        }.let { objects.values.toList() }
    }

    private fun toStaffMembers(entries: List<StaffMember2>): List<StaffMemberWithRelations> {
        // Members without a roleId add nothing to the lookup, and their role stays as
        // fromStaffMember built it.
        val roleIds = entries.mapNotNull { it.roleId }
        val roleList = retailRoleQueries.selectEventsByIds(roleIds).executeAsList()
        val roles = toRetailRoles(roleList).associateBy { it.id }

        return entries.map {
            StaffMemberWithRelations.fromStaffMember(it)
                .apply {
                    it.roleId?.let {
                        // A roleId with no matching row leaves role unchanged.
                        roles[it]?.let { role = it }
                    }
                }
        }
    }

    /**
     * Existing grants are loaded once, before the loop, so grants written inside the loop are not
     * seen when a later permission has the same tag. A null permissions list throws at the !!
     * below.
     */
    private fun saveRetailRole(it: StaffRole) {
        retailRoleQueries.insertEvent(it.toRetailRole())
        val existingForRole = retailRolePermissionQueries.selectSubscriptionsByIds(listOf(it.id)).executeAsList()
        it.permissions!!.forEach {
            val existing = existingForRole
                .filter { sub -> sub.tag == it.tag }
            if (existing.isEmpty()) {
                retailRolePermissionQueries.updateSubscriptionStatus(
                    it.accessType,
                    it.tag,
                    it.retailRoleId
                )
                return@forEach
            }
            // Reuses the recordId of the first existing grant with this tag.
            retailRolePermissionQueries.insertSubscription(
                AccessGrant(
                    existing[0].recordId,
                    it.accessType, it.tag, it.retailRoleId
                )
            )
        }
    }

    private val lastRetailRoleDeletionDatePref =
        InstantPref<StaffStore>(prefsAccess,"staffStore.lastRetailRoleDeletionEventDate")
    private val lastStaffDeletionDatePref =
        InstantPref<StaffStore>(prefsAccess,"staffStore.lastStaffDeletionEventDate")

    /**
     * Backed by the pref under the key staffStore.lastRetailRoleDeletionEventDate, not by a table.
     */
    override var lastModifiedTime: Instant? by lastRetailRoleDeletionDatePref

    override var lastSyncTime: Instant? by lastStaffDeletionDatePref

    override suspend fun loadSyncStartTime() = executor(SuspendRunner.DEFAULT).runSuspending {
        retailRoleQueries.selectTimestamps().executeAsOneOrNull()
    }

    override suspend fun loadSyncCursor(id: Long) = executor(SuspendRunner.DEFAULT).runSuspending {
        staffMemberQueries.selectProductById(id).executeAsOneOrNull()
            ?.let { toStaffMembers(listOf(it)).first() }
    }

    override suspend fun loadLatestItem() = executor(SuspendRunner.DEFAULT).runSuspending {
        retailRoleQueries.selectAll().executeAsOneOrNull()
            ?.let { toRetailRoles(listOf(it)).first() }
    }

    /**
     * Removes only member rows, and leaves roles and grants in place.
     */
    override suspend fun deleteItems(idList: List<Long>) = executor(SuspendRunner.DEFAULT).runSuspending {
        staffMemberQueries.deleteProducts(idList)
    }

    override suspend fun saveItems(items: List<StaffRole>) = executor(SuspendRunner.DEFAULT).runSuspending {
        items.forEach { saveRetailRole(it) }
    }

    override suspend fun saveRecord(record: StaffMemberWithRelations, id: Long?) = executor(SuspendRunner.DEFAULT).runSuspending {
        staffMemberQueries.insertProduct(record.toStaffMember(id))
    }

    override suspend fun markItemsDeleted(idList: List<Long>) = executor(SuspendRunner.DEFAULT).runSuspending {
        // The same ids are applied to member, grant and role tables, and grants are removed before
        // their roles.
        staffMemberQueries.markProductsDeleted(idList)
        retailRolePermissionQueries.deleteByIds(idList)
        retailRoleQueries.deleteByIds(idList)
    }

    override suspend fun loadLastModifiedAt() = executor(SuspendRunner.DEFAULT).runSuspending {
        staffMemberQueries.selectUpdateTimestamps().executeAsOneOrNull()
    }

    override suspend fun loadItemsPage(
        offset: Long,
        limit: Long,
        isInclusive: Boolean
    ) = executor(SuspendRunner.DEFAULT).runSuspending {
        (if (isInclusive) retailRoleQueries.selectBetween(limit, offset)
            else retailRoleQueries.selectInRange(limit, offset))
            .executeAsList()
            .let { toRetailRoles(it) }
    }

    override suspend fun loadRecordByKey(key: String) = executor(SuspendRunner.DEFAULT).runSuspending {
        // When several members share the name, only the first row returned is used.
        staffMemberQueries.selectProductsByName(key).executeAsList().firstOrNull()
            ?.let { toStaffMembers(listOf(it)).first() }
    }

    override suspend fun saveRecords(records: List<StaffMemberWithRelations>) = executor(SuspendRunner.DEFAULT).runSuspending {
        staffMemberQueries.transaction {
            records.forEach {
                // The role is written before the member that references it. Inside the
                // transaction, a failure in either write discards the whole batch.
                it.role?.let { role ->
                    saveRetailRole(role)
                }
                staffMemberQueries.insertProduct(it.toStaffMember())
            }
        }
    }

    override suspend fun loadRecordsForIds(
        offset: Long,
        limit: Long,
        idList: List<Long>
    ) = executor(SuspendRunner.DEFAULT).runSuspending {
        (if (idList.isNotEmpty())
            staffMemberQueries.selectProductsInRange(idList, limit, offset)
        else staffMemberQueries.selectProductsBetween(limit, offset))
            .executeAsList()
            .let { toStaffMembers(it) }
    }

    override suspend fun loadRecordsByKeys(idList: List<Long>) = executor(SuspendRunner.DEFAULT).runSuspending {
        staffMemberQueries.selectProductsByIds(idList).executeAsList()
            .let { toStaffMembers(it) }
    }

    override suspend fun loadSyncedKeys() = executor(SuspendRunner.DEFAULT).runSuspending {
        mutableSetOf<String>().apply {
            // The offset grows by the rows actually loaded. For example, 250 members load as
            // batches of 100, 100 and 50, and a fourth query at offset 250 comes back empty and
            // ends the loop.
            val loadBatchSize = 100L
            var loadCount = 0L
            // Page through all staff members until an empty batch is returned
            var loaded = staffMemberQueries
                .selectProductsBetween(loadBatchSize, 0L)
                .executeAsList()
            while (loaded.isNotEmpty()) {
                // Null pins are skipped, and duplicates collapse in the set.
                addAll(loaded.mapNotNull { it.pin })
                loadCount += loaded.size
                loaded = staffMemberQueries
                    .selectProductsBetween(loadBatchSize, loadCount)
                    .executeAsList()
            }
        }
    }

    override suspend fun loadPagedRecords(
        query: String,
        offset: Long,
        limit: Long
    ) = executor(SuspendRunner.DEFAULT).runSuspending {
        val processedQuery = DatabaseFactory.toFtsQuery(query)
        // The search yields one page of ids from the full-text table. Members are then fetched by
        // those ids, while the total comes from a separate count of the same processed query.
        ftsTablesQueries.selectSummary(processedQuery, limit, offset).executeAsList()
            .let {
                staffMemberQueries
                    .selectProductsFiltered(it.map { it.ftsId }, true)
                    .executeAsList()
                    .let(::toStaffMembers)
                    .let { members ->
                        // A full page of hits signals that more results may follow
                        SearchResults(
                            members,
                            ftsTablesQueries.countByKey(processedQuery).executeAsOne(),
                            it.size.toLong() == limit
                        )
                    }
            }
    }
}
