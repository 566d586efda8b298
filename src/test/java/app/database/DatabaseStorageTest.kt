/*
 * Covers local database storage with Robolectric. The tests check the WAL switch kept in shared
 * preferences, the listing of database files other than the active one, and the round trip of list
 * columns through their string encoding.
 */
package app.database

import app.storage.SharedPrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseStorageTest {
    /**
     * A getter, so each use asks Robolectric for the current test application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun walStaysOffUntilMarkedAndTheReasonIsRecorded() {
        val prefs = SharedPrefsStore(context)
        val manager = PosDatabaseManager(context, "pos-1.db")
        // Without the preference set, enableWal returns false, writes false back, and records an
        // empty reason list.
        assertFalse(manager.enableWal(prefs))
        assertEquals(false, prefs.getBoolean("IS_WAL_ENABLED"))
        assertEquals("[]", prefs.getString("WAL_ENABLED_REASON"))
        prefs.putBoolean("IS_WAL_ENABLED", true)
        // Once the flag is stored as true, the same manager reports WAL as enabled.
        assertTrue(manager.enableWal(prefs))
    }

    @Test
    fun listedDatabasesLeaveOutTheActiveOneAndOtherFiles() {
        for (name in listOf("pos-1.db", "pos-2.db", "other.db")) {
            // Mode 0 is Context.MODE_PRIVATE. Each database is created and closed at once, so only
            // its file remains.
            context.openOrCreateDatabase(name, 0, null).close()
        }
        val names = PosDatabaseManager(context, "pos-1.db").listDatabases().map { it.name }
        // The active pos-1.db and the unrelated other.db are both left out, which leaves only
        // pos-2.db.
        assertEquals(listOf("pos-2.db"), names)
    }

    @Test
    fun listColumnsKeepSeparatorsInsideValues() {
        // Each value holds a character an encoding could treat as special, and the list includes
        // an empty string. Decoding the encoded form must return exactly these lists.
        val tags = listOf("a,b", "50%", "")
        val options = listOf(listOf("Size", "M:L"), listOf("Color", "red,blue"))
        assertEquals(tags, ColumnAdapters.stringListAdapter.decode(ColumnAdapters.stringListAdapter.encode(tags)))
        assertEquals(options, ColumnAdapters.nestedListAdapter.decode(ColumnAdapters.nestedListAdapter.encode(options)))
    }
}
