/*
 * Declares a suspend fetch of the smart grid layout for a location; layoutId may be null, and the
 * result is the query Data in a Result.
 */
package app.admin;

import com.admin.queries.GetSmartGridLayoutQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SmartGridLayoutApi {
   Object fetchSmartGridLayout(
      long locationId, @Nullable String layoutId, @NotNull Continuation<? super Result<GetSmartGridLayoutQuery.Data>> continuation
   );
}
