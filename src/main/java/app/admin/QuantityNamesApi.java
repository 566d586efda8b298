/*
 * Declares a suspend fetch with no arguments that returns the list of inventory quantity names
 * wrapped in a Result.
 */
package app.admin;

import com.admin.queries.InventoryQuantityNamesQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuantityNamesApi {
   Object fetchQuantityNames(
      @NotNull Continuation<? super Result<? extends List<InventoryQuantityNamesQuery.QuantityName>>> continuation
   );
}
