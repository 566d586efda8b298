/*
 * Fetches retail private data for a location and app identifier as a coroutine-style call;
 * offlineMode is passed as an int, and the Result arrives through the continuation.
 */
package app.admin;

import com.admin.queries.WelteTixQuery;
import com.admin.type.RetailPrivateDataAppIdentifier;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WelteTixSource {

    Object fetchRetailPrivateData(
            long locationId,
            @NotNull RetailPrivateDataAppIdentifier appIdentifier,
            int offlineMode,
            @NotNull Continuation<? super Result<WelteTixQuery.RetailPrivateData>> continuation
    );
}
