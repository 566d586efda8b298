/*
 * Declares printing a file by path, reporting the outcome through a React Native bridge Promise.
 */
package com.shopify.pos.printer.internal;

import com.facebook.react.bridge.Promise;

import org.jetbrains.annotations.NotNull;

public interface SystemPrintManager {
    void printFile(@NotNull String filePath, @NotNull Promise printDocumentPromise);
}
