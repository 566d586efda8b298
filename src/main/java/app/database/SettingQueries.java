package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.jetbrains.annotations.NotNull;

/**
 * Settings stored as String values keyed by id.
 */
public interface SettingQueries extends Transacter {
    @NotNull
    Query<String> selectValue(@NotNull String id);

    void putValue(@NotNull String id, @NotNull String topicId);
}
