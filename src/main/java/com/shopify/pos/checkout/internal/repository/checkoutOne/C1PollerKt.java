/*
 * Constants for polling checkout negotiation, completion submission and exchange receipts, a
 * processed-receipt ID prefix, and a helper that splits negotiate-session errors by code.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne;

import com.garvatro.CheckoutNegotiateSessionQuery;
import com.garvatro.type.NegotiationErrorCode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class C1PollerKt {
    @NotNull
    private static final String MODULE_TAG = "C1Poller";

    @NotNull
    public static final String PROCESSED_RECEIPT_PREFIX = "gid://shopify/ProcessedReceipt";

    /**
     * Maximum number of negotiate polls before giving up.
     */
    public static final int NEGOTIATE_POLL_LIMIT = 5;

    /**
     * 5 submitForCompletions * 1 second = 5 seconds
     */
    public static final int SUBMIT_FOR_COMPLETION_POLL_LIMIT = 5;
    public static final long SUBMIT_FOR_COMPLETION_POLL_DELAY = 1000L; // 1 second
    /**
     * One tenth of the one-second completion delay, so 100 milliseconds if both use the same unit.
     */
    public static final long POLL_C1_EXCHANGE_RECEIPT_DELAY = 100L;

    /**
     * Splits errors into non-payment-amount errors (first) and unacceptable payment amount errors (second).
     */
    static final Pair<List<CheckoutNegotiateSessionQuery.Error>, List<CheckoutNegotiateSessionQuery.Error>> extractPaymentErrors(
            List<CheckoutNegotiateSessionQuery.Error> errors) {
        List<CheckoutNegotiateSessionQuery.Error> otherErrors = new ArrayList<>();
        List<CheckoutNegotiateSessionQuery.Error> paymentErrors = new ArrayList<>();
        for (CheckoutNegotiateSessionQuery.Error error : errors) {
            // Each error's negotiation-error fragment is read without null checks, so every error
            // must carry one; both lists keep the input order, and an empty input gives two empty
            // lists.
            if (error.getFragments().getNegotiationError().getCode()
                    != NegotiationErrorCode.PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT) {
                otherErrors.add(error);
            } else {
                paymentErrors.add(error);
            }
        }
        // Example: codes [A, PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT, B] yield first [A, B] and
        // second holding only the payment-amount error.
        return TuplesKt.to(otherErrors, paymentErrors);
    }
}
