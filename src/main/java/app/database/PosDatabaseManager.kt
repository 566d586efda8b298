package app.database

import android.content.Context
import app.storage.KeyValueStorage
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PosDatabaseManager(
    private val context: Context,
    private val databaseName: String,
) {
    /** Deletes the given database file. Defaults to the active one if null. */
    fun deleteDatabase(name: String? = null) {
        context.deleteDatabase(name ?: databaseName)
    }

    /** Lists all Pos database files, excluding the active one. */
    fun listDatabases(): List<StoredFile> {
        // Matches names like "pos-42.db"; the unescaped dot matches any character.
        val regex = Regex("^pos-\\d+.db$")
        return context.databaseList()
            .filter {
                // The active database is never listed, so callers cannot clean it up through this
                // list.
                it != databaseName && regex.matches(it)
            }.map {
                DatabaseFileInfo(
                    it,
                    Files.readAttributes(context.getDatabasePath(it).toPath(), BasicFileAttributes::class.java),
                )
            }
    }

    /**
     * Returns true if WAL is already marked as enabled; otherwise stores it as disabled
     * with an empty reason list and returns false.
     */
    fun enableWal(prefsAccess: KeyValueStorage): Boolean {
        // Only an explicit true short-circuits; null or false both fall through to rewrite the
        // flags.
        if (prefsAccess.getBoolean("IS_WAL_ENABLED") == true) {
            return true
        }
        val reasons = mutableListOf<String>()
        prefsAccess.putBoolean("IS_WAL_ENABLED", false)
        // The reason is stored as a JSON array, here always "[]".
        prefsAccess.putString("WAL_ENABLED_REASON", Json.encodeToString(reasons))
        return false
    }
}
