package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class DatabaseDriverFactory(
  private val context: Context
) {
  /**
   * Opening uses the platform's SQLite (Requery's build is not available); the schema callback
   * creates or migrates the database on first open.
   */
  @Throws(IllegalStateException::class)
  fun createDriver(
    name: String,
    enableWAL: Boolean
  ): SqlDriver {
    val factory = FrameworkSQLiteOpenHelperFactory()
    val helper = factory.create(
      SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(object: AndroidSqliteDriver.Callback(ShopDatabase.Schema) {
          override fun onOpen(db: SupportSQLiteDatabase) {
            // Super runs first so the driver's own open handling finishes before the journal mode
            // changes.
            super.onOpen(db)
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
