package app.admin

/**
 * Factory for creating a named [QueryFilter].
 */
internal open class NamedHandleFactory {
    /**
     * Open class so tests can substitute the filter it returns.
     */
    fun create(name: String): QueryFilter = QueryFilter(name)
}
