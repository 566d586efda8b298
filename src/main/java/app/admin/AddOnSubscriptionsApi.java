/*
 * Declares one paged read of add-on subscriptions as a Kotlin suspend function: callers give a
 * page size and an optional cursor, and receive a Result holding one PageResult.
 */
package app.admin;

import com.admin.queries.RetailAddOnSubscriptionsQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AddOnSubscriptionsApi {
   Object fetchAddOnSubscriptions(
      int pageSize,
      @Nullable String cursor,
      @NotNull Continuation<? super Result<PageResult<RetailAddOnSubscriptionsQuery.AddonSubscription>>> continuation
   );
}
