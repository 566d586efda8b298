package app.admin

/**
 * Factory for creating a named [QueryFilter].
 */
internal open class NamedHandleFactory {
    /**
     * Open class so tests can substitute the filter it returns.
     */
    fun create(name: String): QueryFilter = QueryFilter(name)

    // The name the price filters of the product repository use for create.
    fun field(name: String): QueryFilter = create(name)
}
