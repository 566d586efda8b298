/*
 * Exposes two coroutine-style calls that take nothing besides the continuation: one yields the
 * subscription record and the other just its status, each wrapped in a Kotlin Result.
 */
package app.admin;

import com.admin.queries.QuaneVexSubscriptionQuery;
import com.admin.type.QuaneVexSubscriptionStatus;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuaneVexSubscriptionSource {

    Object fetchSubscription(
            @NotNull Continuation<? super Result<QuaneVexSubscriptionQuery.QuaneVexSubscription>> continuation
    );

    /**
     * The status type is covariant, so any subtype of QuaneVexSubscriptionStatus may be returned.
     */
    Object fetchSubscriptionStatus(
            @NotNull Continuation<? super Result<? extends QuaneVexSubscriptionStatus>> continuation
    );
}
