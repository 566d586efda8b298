/*
 * Fetches the smart grid layout for the configured location and locale, and on success returns a
 * PersistSmartGridTiles job carrying the tile rows converted with toTile. On failure it returns
 * whatever jobs ErrorMapper builds from the error, the client token and the paused flag.
 */
package app.smartgrid

import admin.models.toTile
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

class FetchSmartGridTiles : AdminApiJob(SyncJobType.FETCH_NEW_SMART_GRID_TILES, SyncEntityType.SMART_GRID_TILES) {
    override suspend fun execute(context: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        val locationId = context.settings.locationId
        val locale = context.executor.localeStore.locale
        // If the layout or its tile rows are null, a single empty row is passed on, so persistence
        // still runs.
        val result = context.client.smartGridService.fetchSmartGridLayout(locationId, locale).map { smartGridLayoutData ->
            val tiles = smartGridLayoutData.smartGridLayout
                ?.tilesWithReferenceables
                ?.map { tiles ->
                    tiles.map { toTile(it) }
                } ?: listOf(listOf())

            listOf(PersistSmartGridTiles(tiles))
        }

        result.exceptionOrNull()?.let {
            // Returning here keeps getOrThrow below from rethrowing the failure.
            return ErrorMapper.mapOperationError(this, it, context.client.token, context.executor.flagStore.isPaused())
        }

        return result.getOrThrow()
    }
}
