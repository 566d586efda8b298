package app.admin

/**
 * A helper class for building query filters with a fluent API.
 *
 * Creates a new Filter for the given item.
 *
 * @param name The name of the item to filter on.
 */
class QueryFilter(
    private val name: String,
) {
    /**
     * Builds a filter that checks if the value is equal to the given value.
     *
     * @param value The value to compare against.
     * @return A FilterClause with the equality comparison.
     */
    fun equalTo(value: Any): FilterClause = FilterClause(
        "$name${QueryOperator.EQUAL_TO.symbol}'${value.escapeQuotes()}'",
    )

    /**
     * Build a filter that checks if the value is greater than the given value.
     *
     * @param value The value to compare against.
     * @return A FilterClause with the greater than comparison
     */
    fun greaterThan(value: Any): FilterClause = FilterClause(
        "$name${QueryOperator.GREATER_THAN.symbol}'${value.escapeQuotes()}'",
    )

    /**
     * Build a filter that checks if the value is greater than or equal to the given value.
     *
     * @param value The value to compare against.
     * @return A FilterClause with the greater than or equal comparison
     */
    fun greaterThanOrEqualTo(value: Any): FilterClause = FilterClause(
        "$name${QueryOperator.GREATER_THAN_OR_EQUAL_TO.symbol}'${value.escapeQuotes()}'",
    )

    /**
     * Build a filter that checks if the value is lower than or equal to the given value.
     *
     * @param value The value to compare against.
     * @return A FilterClause with the lower than or equal comparison
     */
    fun lowerThanOrEqualTo(value: Any): FilterClause = FilterClause(
        "$name${QueryOperator.LOWER_THAN_OR_EQUAL_TO.symbol}'${value.escapeQuotes()}'",
    )

    // The names the price filters of the product repository use: since is after the value, from
    // is at or after it, until is at or before it.
    fun since(value: Any): FilterClause = greaterThan(value)

    fun from(value: Any): FilterClause = greaterThanOrEqualTo(value)

    fun until(value: Any): FilterClause = lowerThanOrEqualTo(value)
}

/**
 * One term of a search query, such as `updated_at:>'2024-01-01'`.
 */
data class FilterClause(val clause: String) {
    override fun toString(): String = clause

    /** Joins this term and the one [next] builds with AND. */
    internal fun and(next: (NamedHandleFactory) -> FilterClause): FilterClause =
        FilterClause(clause + LogicOperator.AND.symbol + next(NamedHandleFactory()).clause)

    /** The search query string. */
    fun build(): String = clause
}

/**
 * The quoting that StringEscapeKt applies, as the extension the filters call.
 */
internal fun Any.escapeQuotes(): String = StringEscapeKt.escapeQuotes(this)
