/*
 * Builds a SQLDelight driver for a named database file on top of a Requery SQLite open helper. The
 * driver's callback uses the ShopDatabase schema to create and upgrade tables. Write-ahead logging
 * is turned on optionally, each time the connection opens.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory

class DatabaseDriverFactory(
  private val context: Context
) {
  @Throws(IllegalStateException::class)
  fun createDriver(
    name: String,
    enableWAL: Boolean
  ): SqlDriver {
    val factory = RequerySQLiteOpenHelperFactory()
    val helper = factory.create(
      SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(object: AndroidSqliteDriver.Callback(ShopDatabase.Schema) {
          override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // The flag is checked inside onOpen, so WAL is applied on every open of the database,
            // not only when the file is first created.
            if (enableWAL) {
              db.enableWriteAheadLogging()
            }
          }
        })
        .build()
    )
    return AndroidSqliteDriver(helper)
  }
}
