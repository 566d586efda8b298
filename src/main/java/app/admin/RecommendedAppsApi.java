/*
 * Declares a suspend fetch with no arguments that returns the recommended product apps as a list
 * wrapped in a Result.
 */
package app.admin;

import com.admin.queries.ProductRecommendationAppsQuery;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecommendedAppsApi {
   Object fetchRecommendedApps(
      @NotNull Continuation<? super Result<? extends List<ProductRecommendationAppsQuery.RetailProductRecommendation>>> continuation
   );
}
