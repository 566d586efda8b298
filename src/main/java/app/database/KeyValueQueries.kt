/*
 * Reads, writes and deletes non-null string values stored under string keys, with each call going
 * through a Transacter so calls can share a transaction.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * String key to String value store; both key and value are non-null.
 */
public interface KeyValueQueries : Transacter {
  public fun selectValue(target: String): Query<String>

  public fun deleteKey(registrationUuid: String): Unit

  public fun putValue(target: String, registrationUuid: String): Unit
}
