/*
 * Declares a suspend fetch with no arguments that returns DaltaLixQuery.Shop wrapped in a Result.
 */
package app.admin;

import com.admin.queries.DaltaLixQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DaltaLixApi {
   Object fetchDaltaLix(
      @NotNull Continuation<? super Result<DaltaLixQuery.Shop>> continuation
   );
}
