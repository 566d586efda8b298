/*
 * Saves fetched smart grid tile rows. Each tile that is a UI extension tile paired with extension
 * info first has that info filled from stored extension data, looked up by the tile's registration
 * UUID. All rows are then handed to the group store. The info objects are changed in place before
 * saving, so the saved groups carry the copied fields. The job schedules no follow-up jobs.
 */
package app.smartgrid

import admin.models.PosUiExtensionInfo
import admin.models.PosUiExtensionTileData
import admin.models.SmartGridLayoutTileWithReferenceable
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class PersistSmartGridTiles(private val tiles: List<List<SmartGridLayoutTileWithReferenceable>>) : SyncJob(SyncJobType.PERSIST_SMART_GRID_TILES, SyncEntityType.SMART_GRID_TILES) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        tiles.forEach { tiles ->
            tiles.forEach { tileWithReferenceable ->
                val tile = tileWithReferenceable.tile
                val referenceable = tileWithReferenceable.referenceable
                // Tiles of any other kind go to the group store unchanged.
                if (tile is PosUiExtensionTileData && referenceable is PosUiExtensionInfo) {
                    writeTile(context, tile.appExtensionRegistrationUuid, referenceable)
                }
            }
        }
        // This must come after the loop so the saved rows already hold the copied extension
        // fields.
        context.executor.groupStore.saveGroups(tiles)
        return emptyList()
    }

    // Copies the stored extension data for the key onto the tile's extension info.
    private suspend fun writeTile(context: AppServices, key: String, referenceable: PosUiExtensionInfo) {
        val extensionSource = context.store.settingsQueries
        val data = extensionSource.fetchExtension(key)

        // With no stored extension for the key, the info keeps its current values.
        data?.let {
            referenceable.scriptUrl = it.scriptUrl
            referenceable.uiExtensionVersion = it.uiExtensionVersion
            referenceable.posUpdateRequired = it.posUpdateRequired
            referenceable.extensionDescription = it.extensionDescription
            referenceable.appDevelopedByShopify = it.appDevelopedByShopify
        }
    }
}
