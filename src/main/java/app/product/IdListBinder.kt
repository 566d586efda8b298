/*
 * Binds a collection of ids to a prepared statement's parameters in iteration order, as a callback
 * that receives the statement.
 */
package app.product

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class IdListBinder(
    private val ids: Collection<Long>
) : Function1<SqlPreparedStatement, Unit> {
    // Statement parameters are 1-based
    private fun bindIds(statement: SqlPreparedStatement) {
        // For ids [7, 9] this calls bindLong(1, 7) and then bindLong(2, 9); an empty collection
        // binds nothing.
        ids.forEachIndexed { id_index, id ->
            statement.bindLong(id_index + 1, id)
        }
    }

    public override operator fun invoke(statement: SqlPreparedStatement): Unit {
        bindIds(statement)
    }
}
