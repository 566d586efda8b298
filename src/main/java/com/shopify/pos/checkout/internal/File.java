/*
 * Abstracts a file handle that can check existence, rename, delete, report its path and read or
 * write bytes and text. F is self-typed, so renameTo accepts only the same implementation type.
 */
package com.shopify.pos.checkout.internal;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface File<F extends File<F>> {
    boolean exists();

    boolean renameTo(@NotNull F dest);

    boolean delete();

    boolean deleteQuietly();

    @NotNull
    String getPath();

    boolean isDirectory();

    @NotNull
    byte[] readBytes() throws IOException;

    @NotNull
    String readText();

    void write(@NotNull String text);
}
