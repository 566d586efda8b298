/*
 * Suspending save and load of one StripeDeviceRegistration model; each returns Object, so the call
 * can either finish at once or suspend.
 */
package app.storage;

import admin.models.StripeDeviceRegistration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReceiptStore {

    @Nullable
    Object saveReceipt(@NotNull StripeDeviceRegistration model, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object loadReceipt(@NotNull Continuation<? super StripeDeviceRegistration> $completion);

}
