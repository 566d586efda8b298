package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for tasks and their notes.
 */
public interface TaskQueries extends Transacter {

    /**
     * taskId is nullable; a null id matches no row under plain SQL equality.
     */
    void completeTask(
            @Nullable Long taskId
    );

    @NotNull
    Query<ManagerApprovalTimelineEvent> selectTaskById(
            @Nullable Long taskId
    );

    /**
     * Notes reference the task by a string id, unlike the long ids used elsewhere here.
     */
    void insertNote(
            @NotNull String taskId,
            @Nullable String noteText,
            @NotNull String noteDate
    );

    /**
     * deleteBefore is compared with the stored time value; rows at or after it stay.
     */
    void deleteTasksBefore(
            long deleteBefore
    );

    void deleteTasksByIds(
            @NotNull Collection<Long> taskIds
    );

    /**
     * Argument order must follow the generated SQL column order; swapping longs compiles but
     * stores wrong values.
     */
    void insertTask(
            long taskId,
            long noteDate,
            long updatedAt,
            long priorityValue,
            @Nullable Long taskData,
            @NotNull String taskDescription,
            @NotNull String taskStatus,
            long dueDate,
            @Nullable String taskPriority
    );

    void deleteTask(
            @Nullable Long taskId
    );

    @NotNull
    Query<ManagerApprovalTimelineEvent> selectTasksByStatus(
            @NotNull String targetName
    );

    @NotNull
    Query<Long> selectAllTaskIds();

    void deleteByName(
            @Nullable String targetName
    );

    @NotNull
    Query<ManagerApprovalTimelineEvent> selectTasksByTitle(
            @Nullable String taskName
    );
}
