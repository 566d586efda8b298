/*
 * Keeps installed UI extension rows in the uiExtension table, addressed by registrationUuid.
 * Single-row reads go through ByRegistrationQuery and whole-table reads through plain Query
 * objects, and both decode rows with map. Every write (insert, update, delete or flag change) runs
 * through the driver and then notifies the shared queries list, so live results re-run.
 */
package app.product

import app.database.AttributeQueries2
import app.database.UiExtension
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Query holder for the uiExtension table: installed UI extensions keyed by registrationUuid.
 */
internal class InventoryQueries(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), AttributeQueries2 {
  // Live queries on this table, notified after every write.
  val queries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Decodes a SELECT * row by column position, so it must follow table column order. Column 12 is
   * true only when it holds 1, and a NULL in any !! column throws.
   */
  private fun map(cursor: SqlCursor): UiExtension = UiExtension(
    cursor.getLong(0)!!,
    cursor.getLong(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5)!!,
    cursor.getString(6)!!,
    cursor.getString(7)!!,
    cursor.getString(8)!!,
    cursor.getString(9),
    cursor.getString(10),
    cursor.getLong(11)!!,
    cursor.getLong(12)!! == 1L,
    cursor.getString(13)
  )

  /**
   * Deletes every row with this registrationUuid; when none matches nothing changes, and listeners
   * are still notified.
   */
  override fun deleteByName(registration_uuid: String) {
    driver.execute(-1_902_441_307, """DELETE FROM uiExtension WHERE registrationUuid = ?""", 1) {
      bindString(1, registration_uuid)
    }
    notifyQueries(-1_902_441_307) { database.inventoryQueries.queries }
  }

  override fun selectAll(): Query<UiExtension> = Query(1_174_904_211, queries, driver,
      "UiExtension.sq", "selectAll", "SELECT * FROM uiExtension") { cursor -> map(cursor) }

  override fun selectByName(registration_uuid: String): Query<UiExtension> =
      ByRegistrationQuery(registration_uuid) { cursor -> map(cursor) }

  /**
   * Parameters fill columns by position, not by name: id fills appId, title appTitle, app_title
   * appDescription, app_url appIconUrl, app_uuid scriptUrl, app_version uiExtensionVersion, name
   * extensionName, description extensionDescription and enabled posUpdateRequired.
   */
  override fun insertAttribute(
    id: Long,
    title: String,
    app_title: String?,
    app_url: String?,
    app_uuid: String,
    uuid: String,
    registration_uuid: String,
    app_version: String,
    name: String?,
    description: String?,
    enabled: Long,
    shopifyDeveloped: Boolean,
    apiVersion: String?
  ) {
    // As a plain INSERT, a constraint conflict throws rather than replacing the existing row.
    driver.execute(-611_275_448, """
        |INSERT INTO uiExtension (appId, appTitle, appDescription, appIconUrl, scriptUrl, uuid,
        |  registrationUuid, uiExtensionVersion, extensionName, extensionDescription,
        |  posUpdateRequired, appDevelopedByShopify, apiVersion)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 13) {
          bindLong(1, id)
          bindString(2, title)
          bindString(3, app_title)
          bindString(4, app_url)
          bindString(5, app_uuid)
          bindString(6, uuid)
          bindString(7, registration_uuid)
          bindString(8, app_version)
          bindString(9, name)
          bindString(10, description)
          bindLong(11, enabled)
          bindLong(12, if (shopifyDeveloped) 1L else 0L)
          bindString(13, apiVersion)
        }
    notifyQueries(-611_275_448) { database.inventoryQueries.queries }
  }

  /**
   * Rewrites the descriptive columns of the row matching registration_uuid, which is bound last as
   * parameter 11; appId and posUpdateRequired keep their values.
   */
  override fun updateAttribute(
    title: String,
    app_title: String?,
    app_url: String?,
    app_uuid: String,
    uuid: String,
    app_version: String,
    name: String?,
    description: String?,
    shopifyDeveloped: Boolean,
    apiVersion: String?,
    registration_uuid: String
  ) {
    driver.execute(1_486_020_939, """
        |UPDATE uiExtension SET appTitle = ?, appDescription = ?, appIconUrl = ?, scriptUrl = ?,
        |  uuid = ?, uiExtensionVersion = ?, extensionName = ?, extensionDescription = ?,
        |  appDevelopedByShopify = ?, apiVersion = ?
        |WHERE registrationUuid = ?
        """.trimMargin(), 11) {
          bindString(1, title)
          bindString(2, app_title)
          bindString(3, app_url)
          bindString(4, app_uuid)
          bindString(5, uuid)
          bindString(6, app_version)
          bindString(7, name)
          bindString(8, description)
          bindLong(9, if (shopifyDeveloped) 1L else 0L)
          bindString(10, apiVersion)
          bindString(11, registration_uuid)
        }
    notifyQueries(1_486_020_939) { database.inventoryQueries.queries }
  }

  /**
   * Sets only posUpdateRequired, taken from the enabled argument, on the rows matching
   * registration_uuid.
   */
  override fun updateLabel(enabled: Long, registration_uuid: String) {
    driver.execute(-377_150_236,
        """UPDATE uiExtension SET posUpdateRequired = ? WHERE registrationUuid = ?""", 2) {
          bindLong(1, enabled)
          bindString(2, registration_uuid)
        }
    notifyQueries(-377_150_236) { database.inventoryQueries.queries }
  }

  /**
   * Returns only the registrationUuid of each row; with no ORDER BY, the order is whatever SQLite
   * yields.
   */
  override fun selectKeys(): Query<String> = Query(905_337_612, queries, driver,
      "UiExtension.sq", "selectKeys", "SELECT registrationUuid FROM uiExtension") { cursor ->
    cursor.getString(0)!!
  }

  private inner class ByRegistrationQuery<out T : Any>(
    public val registration_uuid: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    /**
     * Binds registration_uuid again on each execute, so a re-run after a notification sees current
     * rows.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1_245_871_090,
        """SELECT * FROM uiExtension WHERE registrationUuid = ?""", 1) {
          bindString(1, registration_uuid)
        }

    override fun toString(): String = "UiExtension.sq:selectByName"
  }
}
