package app.admin

/**
 * The cursor comes from the last edge; an empty page yields a null cursor, which ifNextPage treats
 * as the end.
 */
object PageMapper {
    // Mapping function that converts GraphQL data to domain models
    fun <D, V, T> toPage(
        source: D,
        extract: D.() -> List<V>,
        convert: V.() -> T,
        cursor: V.() -> String,
        extractHasNextPage: (D.() -> Boolean)? = null
    ): PageResult<T> = source.extract().let { edges ->
        PageResult(
            items = edges.map { edge -> edge.convert() },
            cursor = edges.lastOrNull()?.cursor(),
            hasNextPage = extractHasNextPage?.invoke(source)
        )
    }
}
