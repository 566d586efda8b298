package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for reports.
 */
public interface ReportQueries extends Transacter {

    void insertReport(
            @NotNull SavedCart reportEntity
    );

    @NotNull
    Query<Long> count();

    @NotNull
    Query<Long> selectAllReportIds();

    /**
     * purgeReport raises the retry count of one report; deleteReport removes it by id.
     */
    void purgeReport(
            long reportId
    );

    void deleteReport(
            long reportId
    );

    @NotNull
    Query<SavedCart> selectReportById(
            long reportId
    );

    /**
     * Takes no id, so the generated WHERE clause decides which rows change; check the SQL before
     * calling.
     */
    void updateReport(
            @NotNull Instant createdAt,
            @NotNull Instant updatedAt,
            @Nullable String status,
            @Nullable String category,
            @Nullable String dueDate,
            @Nullable String reviewer,
            @Nullable Boolean notify,
            @Nullable String note,
            boolean completed,
            @NotNull String assignee,
            boolean label
    );

    /**
     * Changes only assignee and label for one report.
     */
    void updateLabel(
            long reportId,
            @NotNull String assignee,
            @NotNull String label
    );

    /**
     * Returns a different row type from the single-report selects.
     */
    @NotNull
    Query<CartNoteAttribute> selectReportsByIds(
            @NotNull Collection<Long> ids
    );

    void archiveReport(
            long reportId
    );

    @NotNull
    Query<SavedCart> selectAllReports();
}
