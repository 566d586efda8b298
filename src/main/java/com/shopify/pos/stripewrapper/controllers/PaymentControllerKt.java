/*
 * Turns a terminal error code and its message into the matching payment-intent-creation error
 * event, grouping network codes, API or decline codes, and every other code.
 */
package com.shopify.pos.stripewrapper.controllers;

import com.shopify.pos.stripewrapper.StripeEvent;
import com.shopify.pos.stripewrapper.models.error.TerminalErrorCode;

import org.jetbrains.annotations.NotNull;

public final class PaymentControllerKt {
   @NotNull
   private static final String MODULE_TAG = "PaymentController";

   static final StripeEvent toCreatePaymentIntentError(TerminalErrorCode errorCode, String message) {
      switch(errorCode) {
         case STRIPE_API_CONNECTION_ERROR:
         case NOT_CONNECTED_TO_INTERNET:
            return StripeEvent.PaymentIntentCreationError.Network.INSTANCE;
         case STRIPE_API_ERROR:
         case DECLINED_BY_STRIPE_API:
            // API and decline codes become a country-location mismatch only when the message
            // passes ConnectivityControllerKt.matchRegex; otherwise they fall back to Generic.
            if(ConnectivityControllerKt.matchRegex(message)) {
               return StripeEvent.PaymentIntentCreationError.CountryLocationMismatch.INSTANCE;
            }

            return StripeEvent.PaymentIntentCreationError.Generic.INSTANCE;
         default:
            return StripeEvent.PaymentIntentCreationError.Generic.INSTANCE;
      }
   }
}
