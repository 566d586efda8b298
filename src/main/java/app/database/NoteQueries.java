package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for notes of an order.
 */
public interface NoteQueries extends Transacter {

    /**
     * Updates type and flag of one note by id.
     */
    void updateNote(
            long id,
            @NotNull String noteType,
            boolean reason
    );

    void deleteNotes(
            @NotNull Collection<Long> ids
    );

    @NotNull
    Query<LineItemTaxLine> selectNotesByOwner(
            long orderRef
    );
}
