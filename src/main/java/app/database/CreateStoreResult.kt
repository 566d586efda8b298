/*
 * Pairs an optional AppDatabase with an optional exception; getOrElse returns the store only when
 * it is set and no exception is.
 */
package app.database

data class CreateStoreResult(
    val store: AppDatabase?,
    val exception: Exception?,
) {
    fun getOrElse(onFailure: (Throwable) -> AppDatabase): AppDatabase {
        return if (store == null || exception != null) {
            onFailure(
                if (store != null || exception == null) {
                    StoreInconsistencyException("Inconsistency - success: ${store != null}, store is null: ${store == null}, exception is null: ${exception == null}")
                } else {
                    exception
                }
            )
        } else {
            store
        }
    }
}
