package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.jetbrains.annotations.NotNull;

/**
 * String key to String value store; both key and value are non-null.
 */
public interface KeyValueQueries extends Transacter {
    @NotNull
    Query<String> selectValue(@NotNull String key);

    void deleteKey(@NotNull String key);

    void putValue(@NotNull String key, @NotNull String value);
}
