/*
 * Kotlin extension helper that saves an offline payment intent request entity. It passes each of
 * the entity's fields to the DAO's updatePaymentIntentId call and adapts that suspend call's
 * result to Unit.
 */
package com.stripe.offlinemode.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfflinePaymentIntentRequestDaoKt {
    @Nullable
    public static final Object update(@NotNull OfflinePaymentIntentRequestDao $this$update, @NotNull OfflinePaymentIntentRequestEntity offlinePaymentIntentRequestEntity, @NotNull Continuation<? super Unit> continuation) {
        Object objUpdatePaymentIntentId = $this$update.updatePaymentIntentId(offlinePaymentIntentRequestEntity.getId(), offlinePaymentIntentRequestEntity.getAccountId(), offlinePaymentIntentRequestEntity.getOfflineId(), offlinePaymentIntentRequestEntity.getConnectionId(), offlinePaymentIntentRequestEntity.getType(), offlinePaymentIntentRequestEntity.getPaymentIntentId(), offlinePaymentIntentRequestEntity.getEncryptedData(), offlinePaymentIntentRequestEntity.getEncryptionIv(), continuation);
        // If the DAO call suspended, the COROUTINE_SUSPENDED marker must be returned unchanged so
        // the caller's continuation is resumed later; otherwise the call has finished and Unit is
        // returned.
        return objUpdatePaymentIntentId == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objUpdatePaymentIntentId : Unit.INSTANCE;
    }
}
