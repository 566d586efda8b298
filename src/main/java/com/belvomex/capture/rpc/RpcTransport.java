/*
 * send reports through Callback either the raw response text or an error that carries no detail. A
 * subscription's Listener receives each notification as raw text, or hears of a connection
 * failure.
 */
package com.belvomex.capture.rpc;

import javax.annotation.Nonnull;

/**
 * Carries JSON-RPC messages to Capture: single requests with send, and a polling loop for events
 * between subscribe and unsubscribe.
 */
public interface RpcTransport {

    void send(@Nonnull String body, @Nonnull Callback callback);

    void subscribe(@Nonnull RpcPollingRequestGenerator requestGenerator, @Nonnull Listener listener);

    void unsubscribe();

    interface Callback {
        void onResponse(@Nonnull String data);

        void onError();
    }

    interface Listener {
        void transportConnectionFailure();

        void transportReceivedNotification(String message);
    }
}
