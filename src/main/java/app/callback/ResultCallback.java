/*
 * Callback interface whose single method receives a non-null Span result.
 */
package app.callback;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback {
    void onResult(@NotNull Span span);
}
