/*
 * Declares a generic runner that takes a suspend-style block, a function of a continuation, and
 * runs it with the caller's continuation; DEFAULT holds the sole SuspendRunnerImpl instance, since
 * its constructor is private.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendRunner {

    @Nullable
    <T> Object runSuspending(
            @NotNull Function1<? super Continuation<? super T>, ? extends Object> block,
            @NotNull Continuation<? super T> continuation
    );

    final class SuspendRunnerImpl {
        static final SuspendRunnerImpl INSTANCE = new SuspendRunnerImpl();
        private SuspendRunnerImpl() {
        }
    }

    @NotNull
    SuspendRunnerImpl DEFAULT = SuspendRunnerImpl.INSTANCE;
}
