/*
 * Opens the database through the same driver factory and database factory as the program, stores
 * one staff member, and reads the row back both by id and through full-text search.
 */
package app.database

import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopDatabaseTest {
    @Test
    fun databaseOpenedLikeTheProgramStoresRowsAndSearchesThem() {
        val driver = DatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver("pos-1.db", false)
        val database = DatabaseFactory.createDatabase(driver)
        val member = StaffMember2(
            7, Instant.fromEpochMilliseconds(1_000), "Alice Moreau", "Alice", "Moreau", null,
            "alice@example.com", "1234", true, true, true, false, "regular", false, true, null,
        )
        // The staff row is written with insertProduct. The search counts below show that this
        // insert also makes the row searchable.
        database.staffMemberQueries.insertProduct(member)

        // The row read back by id must equal the inserted value in every field.
        assertEquals(member, database.staffMemberQueries.selectProductById(7).executeAsOne())
        val search = database.ftsTablesQueries
        // A three-letter prefix of the stored name finds the one row, while a name absent from the
        // row finds none.
        assertEquals(1L, search.countByKey(DatabaseFactory.toFtsQuery("ali")).executeAsOne())
        assertEquals(0L, search.countByKey(DatabaseFactory.toFtsQuery("bob")).executeAsOne())
    }
}
