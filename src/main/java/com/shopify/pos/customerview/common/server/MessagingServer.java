/*
 * Contract for a server that is started with a Listener, can be stopped, sends Messages and
 * reports its current ServerState.
 */
package com.shopify.pos.customerview.common.server;

import com.shopify.pos.customerview.common.common.Message;

import org.jetbrains.annotations.NotNull;

public interface MessagingServer {

    @NotNull
    public ServerState getState();

    public void start(@NotNull Listener listener);

    public void stop();

    public void sendMessage(@NotNull Message message);

    /**
     * Receives the server's events: started, failed to start and stopped; client connecting,
     * connected, ready, message received, disconnected or failed to connect; and a signal that an
     * update is required.
     */
    public interface Listener {

        public void onServerStarted(int port);

        public void onServerFailedToStart();

        public void onServerStopped();

        public void onClientConnecting();

        public void onClientConnected();

        public void onClientReady();

        public void onClientMessageReceived(@NotNull Message message);

        public void onClientDisconnected();

        public void onClientFailedToConnect();

        public void onUpdateRequired();
    }
}
