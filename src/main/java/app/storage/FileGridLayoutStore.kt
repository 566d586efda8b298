/*
 * Reads and writes the smart grid layouts, a list of tile lists, as one JSON string under
 * "smart_grid_layouts.json" in the encrypted store. Loading decodes that string with the shared
 * serializer. Saving encodes with the same serializer and compares the result with what is stored
 * first. Clearing evicts both grid files, and every store access runs inside
 * executor().runSuspending.
 */
package app.storage

import admin.models.SmartGridLayoutTileWithReferenceable
import app.coroutines.executor
import app.serializers.JsonConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Keeps the smart grid layouts as JSON in a file.
 */
class FileGridLayoutStore(
    private val fileAccess: EncryptedStore
) : GroupStore {

    companion object {
        /**
         * Built once, on first use, and shared by load and save, so both sides read and write the
         * same nested list shape.
         */
        val gridSerializer: KSerializer<List<List<SmartGridLayoutTileWithReferenceable>>> by lazy {
            ListSerializer(
                ListSerializer(
                    SmartGridLayoutTileWithReferenceable.serializer()
                )
            )
        }
    }

    override suspend fun loadGroups(): List<List<SmartGridLayoutTileWithReferenceable>> =
        executor().runSuspending {
            val stored = fileAccess.readValue("smart_grid_layouts.json")
            // A missing value means nothing was saved or the layouts were cleared, so callers get
            // an empty list.
            if (stored != null) {
                JsonConfig.json().decodeFromString(
                    deserializer = gridSerializer,
                    string       = stored
                )
            } else {
                emptyList()
            }
        }

    override suspend fun saveGroups(
        groups: List<List<SmartGridLayoutTileWithReferenceable>>
    ) {
        executor().runSuspending {
            val encoded = JsonConfig.json().encodeToString(
                serializer = gridSerializer,
                value      = groups
            )
            // Only write when the stored JSON differs.
            if (!isStoredJsonEqual(incoming = encoded)) {
                fileAccess.writeValue(
                    encoded,
                    "smart_grid_layouts.json"
                )
            }
        }
    }

    suspend fun clearLayouts() {
        executor().runSuspending {
            fileAccess.evict("smart_grid_tiles.json")
            fileAccess.evict("smart_grid_layouts.json")
        }
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private suspend fun isStoredJsonEqual(
        incoming: String
    ): Boolean = executor().runSuspending {
        readStoredJson() == incoming
    }

    private suspend fun readStoredJson(): String =
        executor().runSuspending {
            // A missing value becomes an empty string, which never equals an encoded list (at
            // least "[]"). So the first save always writes, even for an empty list.
            fileAccess.readValue("smart_grid_layouts.json") ?: ""
        }
}
