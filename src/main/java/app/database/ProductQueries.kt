/*
 * Declares SQLDelight statements over stored StaffMember2 rows. The select methods (by ids, by
 * paging limit and offset, by filter) return Query objects that run only when executed. The
 * delete, mark and insert methods write at once, and Transacter lets callers wrap several writes
 * in one transaction.
 */
package app.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlinx.datetime.Instant

public interface ProductQueries : Transacter {
  public fun selectProductsInRange(roleIds: Collection<Long>, limit: Long, offset: Long): Query<StaffMember2>

  public fun selectProductsByIds(ids: Collection<Long>): Query<StaffMember2>

  public fun selectProductsBetween(limit: Long, offset: Long): Query<StaffMember2>

  public fun selectProductsByName(pin: String?): Query<StaffMember2>

  public fun deleteProducts(ids: Collection<Long>): Unit

  public fun selectUpdateTimestamps(): Query<Instant>

  public fun markProductsDeleted(roleIds: Collection<Long>): Unit

  public fun selectProductsFiltered(ids: Collection<Long>, active: Boolean): Query<StaffMember2>

  public fun insertProduct(staffMember: StaffMember2): Unit

  public fun selectProductById(id: Long): Query<StaffMember2>
}
