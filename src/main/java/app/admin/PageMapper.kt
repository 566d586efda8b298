package app.admin

/**
 * The cursor comes from the last edge; an empty page yields a null cursor, which ifNextPage treats
 * as the end.
 */
object PageMapper {
    // Mapping function that converts GraphQL data to domain models
    fun <D, V, T> toPage(
        source: D,
        getConnection: (D) -> List<V>,
        getItem: (V) -> T,
        getCursor: (V) -> String,
        getHasNextPage: ((D) -> Boolean)? = null
    ): PageResult<T> = getConnection(source).let { edges ->
        PageResult(
            items = edges.map { edge -> getItem(edge) },
            cursor = edges.lastOrNull()?.let(getCursor),
            hasNextPage = getHasNextPage?.invoke(source)
        )
    }
}

// The extension form the add-on subscriptions repository calls.
fun <D, V, T> D.toPage(edges: (D) -> List<V>, node: (V) -> T, cursor: (V) -> String, hasNext: ((D) -> Boolean)? = null): PageResult<T> =
    PageMapper.toPage(this, edges, node, cursor, hasNext)

// The form the product repository calls.
fun <D, V, T> mapConnection(
    source: D,
    edgesOf: (D) -> List<V>,
    nodesOf: (V) -> T,
    cursorOf: (V) -> String,
    hasNextPageOf: ((D) -> Boolean)? = null,
): PageResult<T> = PageMapper.toPage(source, edgesOf, nodesOf, cursorOf, hasNextPageOf)
