/*
 * Reads and writes String settings by name through SQLDelight. selectValue returns a lazy Query,
 * so executeAsOneOrNull gives null when nothing matches.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Settings stored as String values keyed by id.
 */
public interface SettingQueries : Transacter {
  public fun selectValue(name: String): Query<String>

  public fun putValue(name: String, compriseName: String): Unit
}
