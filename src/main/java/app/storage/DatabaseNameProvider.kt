/*
 * Returns the string stored under "DATABASE_NAME" in the injected key-value storage.
 */
package app.storage

class DatabaseNameProvider(
    private val prefsAccess: KeyValueStorage
) : AuthTokenSource {


    override suspend fun getAuthToken(): String? = prefsAccess.getString("DATABASE_NAME")

}
