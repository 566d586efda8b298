package app.admin

import app.jobs.SyncLogger

@ConsistentCopyVisibility
data class PageResult<out T> internal constructor(
    val items: List<T>,
    val cursor: String?,
    val hasNextPage: Boolean?
) {
    /**
     * Executes [block] with the non-null cursor string if there is a next page.
     * Returns null if hasNextPage is false, or if cursor is null or empty.
     */
    inline fun <R> ifNextPage(tag: String, block: (after: String) -> R): R? {
        // A null hasNextPage is not treated as the end, so paging continues as long as a cursor is
        // present.
        if (hasNextPage == false) return null
        if (cursor.isNullOrEmpty()) {
            // This also fires when hasNextPage is null, not only when it is true.
            SyncLogger.w(tag, "Received null cursor for page but hasNextPage was true")
            return null
        }
        return block(cursor)
    }
}
