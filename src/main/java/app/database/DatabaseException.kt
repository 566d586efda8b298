/*
 * Wraps a failure from creating or migrating the database, keeping the original throwable.
 */
package app.database

class DatabaseException(
    val thrownException: Throwable,
) : Exception(
        "Error creating or migrating the database",
    )
