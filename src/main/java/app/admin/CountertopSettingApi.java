/*
 * Declares a suspend fetch of the countertop setting for one location id, returning it wrapped in
 * a Result.
 */
package app.admin;

import com.admin.queries.RetailCountertopSettingQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CountertopSettingApi {
   Object fetchCountertopSetting(
      long locationId, @NotNull Continuation<? super Result<RetailCountertopSettingQuery.RetailCountertopSetting>> continuation
   );
}
