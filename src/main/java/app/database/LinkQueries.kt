/*
 * Stores, reads and deletes VariantTranslation rows and reads the last modified time.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

/**
 * Query surface for VariantTranslation rows.
 */
public interface LinkQueries : Transacter {
  /**
   * Takes a whole VariantTranslation row, such as the ones VariantTranslationMapper builds.
   */
  public fun insertLink(variantTranslation: VariantTranslation): Unit

  public fun selectLastModified(): Query<Instant>

  public fun deleteByIds(variantId: Collection<Long>): Unit

  public fun selectById(variantid: Long): Query<VariantTranslation>
}
