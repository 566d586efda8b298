/*
 * Holds private constants for the system print manager: a log tag, a missing-file message, a 100
 * ms wait for print job state changes and a 1024-byte write buffer.
 */
package com.shopify.pos.printer.internal;

import org.jetbrains.annotations.NotNull;

public final class AndroidSystemPrintManagerKt {
    private static final long WAIT_FOR_PRINT_JOB_STATE_CHANGE_MS = 100;
    @NotNull
    private static final String LOG_TAG = "AndroidSystemPrintManager";
    @NotNull
    private static final String FILE_NOT_FOUND_MSG = "File not found";
    private static final int WRITE_BUFFER_SIZE = 1024;
}
