/*
 * Read-only view of a stored file: path, long size, checksum and name.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

public interface StoredFile {

    @NotNull
    String getPath();

    long getSize();

    @NotNull
    String getChecksum();

    @NotNull
    String getName();
}
