/*
 * Fetches compliance-required data for one location id as a coroutine-style call, completing the
 * continuation with a Result of ComplianceRequiredV2.
 */
package app.admin;

import com.admin.queries.ComplianceRequiredQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ComplianceRequiredSource {

    Object fetchComplianceRequired(
            long locationId,
            @NotNull Continuation<? super Result<ComplianceRequiredQuery.ComplianceRequiredV2>> continuation
    );
}
