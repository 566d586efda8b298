/*
 * Holds one process-wide coroutine scope on the Unconfined dispatcher, so coroutines launched in
 * it start on the calling thread.
 */
package app.events;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class SharedScope {
        @NotNull
        private static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

        @NotNull
        public static final CoroutineScope getScope() {
                return scope;
        }
}
